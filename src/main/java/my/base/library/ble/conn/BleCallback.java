package my.base.library.ble.conn;

import android.bluetooth.BluetoothGattCallback;

import my.base.library.ble.exception.BleException;

/**
 * A caller's wait for one answer over the connection. bluetoothGattCallback is the GATT callback
 * it listens with; on a timeout BleDeviceManager removes that callback, then calls onFailure.
 */
public abstract class BleCallback {
    protected BluetoothGattCallback bluetoothGattCallback;

    public BluetoothGattCallback getBluetoothGattCallback() {
        return bluetoothGattCallback;
    }

    public abstract void onFailure(BleException exception);
}
