package my.base.library.ble.impl.scan;

import android.bluetooth.BluetoothAdapter;

import my.base.library.ble.BleDeviceManager;

/**
 * A scan that ends by itself: timeoutMillis after notifyScanStarted the scan is stopped through
 * the manager, then onScanTimeout is called, on the main thread.
 */
public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
    protected final BleDeviceManager bleManager;
    protected final long timeoutMillis;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            bleManager.stopScan(PeriodScanCallback.this);
            onScanTimeout();
        }
    };

    public PeriodScanCallback(BleDeviceManager bleManager, long timeoutMillis) {
        this.bleManager = bleManager;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Arms the timeout, replacing one armed before.
     */
    public void notifyScanStarted() {
        removeHandlerMsg();
        if (timeoutMillis > 0) {
            bleManager.getMainHandler().postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    /**
     * Cancels this scan's timeout only.
     */
    public void removeHandlerMsg() {
        bleManager.getMainHandler().removeCallbacks(timeoutRunnable);
    }

    public abstract void onScanTimeout();
}
