package com.xy.bandcare.system.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.xy.bandcare.system.ble.BleManager;

/**
 * A scan callback that stops the scan after a given time. When the time is up the manager stops
 * the scan first, then onScanTimeout runs (so a rescan asked for there can start).
 */
public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {

    private final BleManager bleManager;
    private final long timeoutMillis;
    private final Handler handler;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            bleManager.stopScan(PeriodScanCallback.this);
            onScanTimeout();
        }
    };

    public PeriodScanCallback(BleManager bleManager, long timeoutMillis) {
        this.bleManager = bleManager;
        this.timeoutMillis = timeoutMillis;
        Handler managerHandler = bleManager != null ? bleManager.getMainHandler() : null;
        this.handler = managerHandler != null ? managerHandler : new Handler(Looper.getMainLooper());
    }

    /**
     * Starts (or restarts) the timeout; called by the manager when the scan starts.
     */
    public void notifyScanStarted() {
        handler.removeCallbacks(timeoutRunnable);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    /**
     * Cancels the timeout (only this callback's own).
     */
    public void removeHandlerMsg() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public abstract void onScanTimeout();

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        onScanResults(device, rssi, scanRecord, System.currentTimeMillis());
    }

    /**
     * Each device found, with the time it was seen.
     */
    protected void onScanResults(BluetoothDevice device, int rssi, byte[] scanRecord, long scanTime) {
    }
}
