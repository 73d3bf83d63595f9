/*
 * Wraps the Android BLE adapter to scan for devices, open a GATT connection and fan its events out
 * to registered listeners. startLeScan and stopScan move connectionState into and out of
 * STATE_SCANNING. connect passes coreGattCallback to connectGatt, and coreGattCallback updates
 * connectionState and bluetoothGatt before forwarding each event to every callback in
 * callbackList. scanAndConnect chains the two steps: a MAC-matched scan whose found device is then
 * connected. closeBluetoothGatt ends the link and releases the lazily built BleDataConnector.
 */
package my.base.library.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import my.base.library.ble.conn.BleCallback;
import my.base.library.ble.conn.BleDataConnector;
import my.base.library.ble.exception.BleException;
import my.base.library.ble.exception.ConnectException;
import my.base.library.ble.impl.callback.BleGattCallback;
import my.base.library.ble.impl.scan.PeriodMacScanCallback;
import my.base.library.ble.impl.scan.PeriodScanCallback;
import my.base.library.utils.L;

public class BleDeviceManager {
    private static final String TAG = BleDeviceManager.class.getSimpleName();

    /**
     * Location permissions grouped under a scan-related name, for callers to request.
     */
    public static final String[] SCAN_BLE_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Duplicates are ignored, so a listener added twice still gets each event once. Iteration
     * works on a snapshot, so a listener can be removed, for example by the timeout handler, while
     * an event is being forwarded.
     */
    private Set<BluetoothGattCallback> callbackList = new CopyOnWriteArraySet<>();
    private int connectionState = STATE_DISCONNECTED;

    private Handler mHanlder = null;

    /**
     * The numbering makes the >= checks work. CONNECTING (2), CONNECTED (3) and
     * SERVICES_DISCOVERED (5) all pass isConnectingOrConnected, and only CONNECTED and
     * SERVICES_DISCOVERED pass isConnected. SCANNING (0) and DISCONNECTED (1) pass neither.
     */
    public static final int STATE_SCANNING = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_SERVICES_DISCOVERED = 5;

    private BluetoothAdapter.LeScanCallback scanCallBack = null;
    private Context context;

    public static final int TO_OPEN_GPS = 1212;
    private boolean hardwareSupport = true;
    private boolean systemSupport = true;

    public BleDeviceManager(Context context) {
        this.context = context;
        mHanlder = new MyHanlder(context.getMainLooper());
        checkBleEnable();
    }

    public void checkBleEnable() {
        // On a missing BLE feature or a null adapter, the method returns early and
        // bluetoothAdapter stays null. isOpenBle, startLeScan and stopScan use the adapter
        // directly, so they need getSupprotForPhone() to be true first.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            hardwareSupport = false;
            return;
        }
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            systemSupport = false;
            return;
        }
    }

    public boolean getSupprotForPhone() {
        return hardwareSupport && systemSupport;
    }


    public boolean isOpenBle() {
        return bluetoothAdapter.isEnabled();
    }


    public boolean isInScanning() {
        return connectionState == STATE_SCANNING;
    }

    public boolean isConnectingOrConnected() {
        return connectionState >= STATE_CONNECTING;
    }

    public boolean isConnected() {
        return connectionState >= STATE_CONNECTED;
    }

    public boolean isServiceDiscoered() {
        return connectionState == STATE_SERVICES_DISCOVERED;
    }

    public boolean addGattCallback(BluetoothGattCallback callback) {
        return callbackList.add(callback);
    }

    public boolean addGattCallback(BleGattCallback callback) {
        return callbackList.add(callback);
    }

    public boolean removeGattCallback(BluetoothGattCallback callback) {
        return callbackList.remove(callback);
    }

    public boolean startLeScan(PeriodScanCallback callback) {
        boolean suc = true;
        // While the state says scanning, this returns true without starting another scan or
        // replacing the stored callback. A scan started while connected keeps the connected state.
        if (!isInScanning()) {
            // notifyScanStarted runs before the adapter is asked to scan. If the adapter refuses,
            // removeHandlerMsg clears the callback's handler messages, and neither scanCallBack
            // nor the state changes.
            callback.notifyScanStarted();
            suc = bluetoothAdapter.startLeScan(callback);
            if (suc) {
                this.scanCallBack = callback;
                if (!isConnectingOrConnected())
                    connectionState = STATE_SCANNING;
            } else {
                callback.removeHandlerMsg();
            }
        }
        return suc;
    }


    public void startLeScanForMac(final PeriodMacScanCallback callback) {
        startLeScan(callback);
    }

    public void stopScan() {
        // Stops only the stored callback, and does nothing when none is stored.
        if (scanCallBack != null) {
            stopScan(scanCallBack);
        }
    }

    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (callback instanceof PeriodScanCallback) {
            ((PeriodScanCallback) callback).removeHandlerMsg();
        }
        bluetoothAdapter.stopLeScan(callback);
        // The state and the stored callback are reset only from SCANNING. A scan stopped while
        // connecting or connected leaves both as they were.
        if (connectionState == STATE_SCANNING) {
            connectionState = STATE_DISCONNECTED;
            scanCallBack = null;
        }
    }


    /**
     * The listener joins the shared set before connectGatt, so it is in place for the first
     * events. bluetoothGatt is not set here; coreGattCallback sets it on a successful connection.
     */
    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect, BleGattCallback callback) {
        L.i(TAG, "connect device：" + device.getName() + " mac:" + device.getAddress() + " autoConnect ------> " + autoConnect);
        callbackList.add(callback);
        return device.connectGatt(context, autoConnect, coreGattCallback);
    }

    /**
     * Works with no connection, because the null checks skip the GATT calls. The state always
     * becomes DISCONNECTED, and the data connector is dropped, so the next getBleDataConnector
     * builds a new one.
     */
    public void closeBluetoothGatt() {
        if (bluetoothGatt != null)
            bluetoothGatt.disconnect();
        if (bluetoothGatt != null)
            bluetoothGatt.close();
        bluetoothGatt = null;
        connectionState = STATE_DISCONNECTED;
        if (bleDataConnector != null) {
            bleDataConnector.closeHandler();
            bleDataConnector = null;
        }
        Log.i(TAG, "closed BluetoothGatt ");
    }

    public boolean scanAndConnect(String mac, final boolean autoConnect, final BleGattCallback callback) {
        // Only the number of colon-separated parts is checked. "AA:BB:CC:DD:EE:FF" splits into 6
        // parts and passes, while null or "AABBCC" throws IllegalArgumentException.
        if (mac == null || mac.split(":").length != 6)
            throw new IllegalArgumentException("Illegal MAC ! ");
        final BleGattCallback liteBleGattCallback = callback;
        final boolean autoConn = autoConnect;
        // If a scan is already running, the && short-circuits: no scan starts, false is returned
        // and the given callback hears nothing. Otherwise the callback gets 12 * 1000 (12000) as
        // its period. A found device is connected with the same autoConnect flag and callback, and
        // a timeout reports TIMEOUT_EXCEPTION to that callback when it is non-null.
        boolean started = !isInScanning() && startLeScan(new PeriodMacScanCallback(mac, this, 12 * 1000) {
            @Override
            public void onScanTimeout() {
                if (liteBleGattCallback != null) {
                    liteBleGattCallback.onConnectFailure(BleException.TIMEOUT_EXCEPTION);
                }
            }

            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BleDeviceManager.this.connect(device, autoConn, liteBleGattCallback);
            }
        });
        // The result tells whether the scan actually started.
        return started;
    }

    /**
     * The single callback handed to every connectGatt call. Each event first updates this
     * manager's state and is then forwarded. onConnectSuccess and onConnectFailure go only to
     * listeners that are BleGattCallback, while the standard GATT events go to every listener.
     */
    public BleGattCallback coreGattCallback = new BleGattCallback() {

        @Override
        public void onConnectFailure(BleException bleException) {
            // Drops the stored reference without closing it here; closing happens at the end of
            // onConnectionStateChange.
            bluetoothGatt = null;
            for (BluetoothGattCallback call : callbackList) {
                if (call instanceof BleGattCallback)
                    ((BleGattCallback) call).onConnectFailure(bleException);
            }
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            bluetoothGatt = gatt;
            for (BluetoothGattCallback call : callbackList) {
                if (call instanceof BleGattCallback)
                    ((BleGattCallback) call).onConnectSuccess(gatt, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only GATT_SUCCESS advances the state. A failed discovery is still forwarded, with
            // the state left as it was.
            if (status == BluetoothGatt.GATT_SUCCESS)
                connectionState = STATE_SERVICES_DISCOVERED;
            for (BluetoothGattCallback call : callbackList) {
                call.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (L.isDebug)
                L.i(TAG, "onConnectionStateChange  status: " + status + " ,newState: " + newState + "  ,thread: " + Thread.currentThread().getId());
            // With success and newState 2, the state becomes CONNECTED, the gatt is stored and
            // BleGattCallback listeners get onConnectSuccess before anyone sees the raw event. Any
            // non-success status counts as a disconnect, whatever newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {//2
                    connectionState = STATE_CONNECTED;
                    onConnectSuccess(gatt, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//0
                    connectionState = STATE_DISCONNECTED;
                    onConnectFailure(new ConnectException(gatt, status));
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {//1
                    connectionState = STATE_CONNECTING;
                }
            } else {
                connectionState = STATE_DISCONNECTED;
                onConnectFailure(new ConnectException(gatt, status));
            }

            // The raw event is forwarded after the state update, so a listener that calls
            // isConnected here sees the new state.
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onConnectionStateChange(gatt, status, newState);
                }
            }
            // A failed attempt or a dropped link is closed once the listeners have heard of it, so
            // its GATT client slot is freed.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED)
                gatt.close();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onCharacteristicRead(gatt, characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onCharacteristicWrite(gatt, characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onCharacteristicChanged(gatt, characteristic);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onDescriptorRead(gatt, descriptor, status);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onDescriptorWrite(gatt, descriptor, status);
                }
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onReliableWriteCompleted(gatt, status);
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (callbackList.size() > 0) {
                for (BluetoothGattCallback call : callbackList) {
                    call.onReadRemoteRssi(gatt, rssi, status);
                }
            }
        }
    };

    /**
     * Built on first use by getBleDataConnector and released by closeBluetoothGatt.
     */
    BleDataConnector bleDataConnector = null;

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void discoverServices() {
        // Does nothing until a successful connection has set bluetoothGatt. The result arrives
        // through coreGattCallback.onServicesDiscovered.
        if (bluetoothGatt != null) {
            bluetoothGatt.discoverServices();
        }
    }


    public BleDataConnector getBleDataConnector() {
        if (bleDataConnector == null) {
            bleDataConnector = new BleDataConnector(this);
        }
        return bleDataConnector;
    }

    public Context getContext() {
        return context;
    }

    public Handler getMainHandler() {
        return mHanlder;
    }

    /**
     * Bound to the main looper in the constructor, so handleMessage runs on the main thread.
     */
    private class MyHanlder extends Handler {
        public MyHanlder(Looper mainLooper) {
            super(mainLooper);
        }

        public void handleMessage(Message msg) {
            // A message carrying a BleCallback is treated as a timeout. Its GATT callback is
            // removed first so it gets no later events, and then it receives onFailure with
            // TIMEOUT_EXCEPTION. A null obj is simply skipped.
            BleCallback call = (BleCallback) msg.obj;
            if (call != null) {
                removeGattCallback(call.getBluetoothGattCallback());
                call.onFailure(BleException.TIMEOUT_EXCEPTION);
            }
            // Clears the reference so the message no longer holds the callback.
            msg.obj = null;
        }
    }

}
