package my.base.library.ble.impl.scan;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.atomic.AtomicBoolean;

import my.base.library.ble.BleDeviceManager;

/**
 * Scans for one device by MAC address (any letter case). On the first result with that address
 * the scan is stopped, then onDeviceFound is called; later results are ignored.
 */
public abstract class PeriodMacScanCallback extends PeriodScanCallback {
    private final String mac;
    private final AtomicBoolean found = new AtomicBoolean(false);

    public PeriodMacScanCallback(String mac, BleDeviceManager bleManager, long timeoutMillis) {
        super(bleManager, timeoutMillis);
        this.mac = mac;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || !mac.equalsIgnoreCase(device.getAddress())) {
            return;
        }
        if (found.compareAndSet(false, true)) {
            bleManager.stopScan(this);
            onDeviceFound(device, rssi, scanRecord);
        }
    }

    public abstract void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
}
