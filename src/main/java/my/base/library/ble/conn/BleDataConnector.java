package my.base.library.ble.conn;

import my.base.library.ble.BleDeviceManager;

/**
 * Read, write and notify over the manager's connection. A BleCallback that waits for an answer is
 * timed by a message (what MSG_TIMEOUT, obj the BleCallback) on the manager's main handler.
 */
public class BleDataConnector {
    public static final int MSG_TIMEOUT = 1;

    private final BleDeviceManager bleManager;

    public BleDataConnector(BleDeviceManager bleManager) {
        this.bleManager = bleManager;
    }

    /**
     * Drops the pending timeouts, so no BleCallback fails after the connection was closed.
     */
    public void closeHandler() {
        bleManager.getMainHandler().removeMessages(MSG_TIMEOUT);
    }
}
