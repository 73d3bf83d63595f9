package my.base.library.ble.impl.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import my.base.library.ble.exception.BleException;

/**
 * A GATT callback that is also told when BleDeviceManager's connect succeeds or fails.
 */
public abstract class BleGattCallback extends BluetoothGattCallback {

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(BleException exception);
}
