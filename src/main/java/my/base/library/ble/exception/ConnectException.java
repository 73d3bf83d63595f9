package my.base.library.ble.exception;

import android.bluetooth.BluetoothGatt;

/**
 * The GATT connection failed or was lost; gattStatus is the status of onConnectionStateChange.
 */
public class ConnectException extends BleException {
    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
    }
}
