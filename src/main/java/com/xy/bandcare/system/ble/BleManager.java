/*
 * Wraps the device's Bluetooth adapter for low-energy scanning and tracks a connection state for
 * the owning BleService. The constructor checks hardware and system support once;
 * getSupprotForPhone reports the result, and isOpenBle and the scan methods rely on that check
 * having found an adapter. startLeScan and stopScan keep isScaning, the stored scan callback and
 * connectionState in step, and the is... queries compare connectionState against the ordered STATE
 * constants.
 */
package com.xy.bandcare.system.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.xy.bandcare.system.ble.scan.PeriodScanCallback;
import com.xy.bandcare.system.service.BleService;

public class BleManager
{
    public static final String[] SCAN_BLE_PERMISSIONS         = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final String      TAG              = BleManager.class.getSimpleName();

    public static final int          TO_OPEN_GPS      = 1212;

    /**
     * The values are ordered so that >= tests work: e.g. state 3 makes isConnectingOrConnected and
     * isConnected true but isServiceDiscoered false, and scanning at 0 counts as none of them.
     */
    public static final int      STATE_SCANNING      = 0;
    public static final int      STATE_DISCONNECTED       = 1;
    public static final int      STATE_CONNECTING   = 2;
    public static final int      STATE_CONNECTED   = 3;
    public static final int      STATE_SERVICES_DISCOVERED            = 4;


    /**
     * Public; within this class only the scan methods change it, to scanning or disconnected, and
     * the connecting and discovery states are never set here.
     */
    public int            connectionState            = STATE_DISCONNECTED;

    private boolean  isScaning         = false;

    private BluetoothManager            bluetoothManager;
    private BluetoothAdapter            bluetoothAdapter;
    
    private boolean  hardwareSupport    = true;
    private boolean  systemSupport      = true;

    private BluetoothAdapter.LeScanCallback scanCallBack         = null;
    
    private Handler mHanlder;
    private BleService mService;
    
    public BleManager(BleService service, Handler hanlder)
    {
        mService = service;
        mHanlder = hanlder;
        connectionState = STATE_DISCONNECTED;
        // Runs after mService is assigned, since the check reads the package manager and system
        // service from it.
        checkBleEnable();
    }

    public void checkBleEnable()
    {
        // Use this check to determine whether BLE is supported on the device.
        // Then you can selectively disable BLE-related features.
        if (!mService.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE))
        {
            // Leaves bluetoothManager and bluetoothAdapter null; both flags start true and are
            // only ever cleared, so support once lost stays lost for this instance.
            hardwareSupport = false;
            return;
        } else
        {

            bluetoothManager = (BluetoothManager) mService
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null)
            {
                systemSupport = false;
            }
        }
    }
    
    public boolean getSupprotForPhone()
    {
        return  ( hardwareSupport && systemSupport );
    }

    //蓝牙是否已打开
    public boolean isOpenBle()
    {
        // Precondition: getSupprotForPhone must be true, otherwise bluetoothAdapter is null and
        // this throws.
        return bluetoothAdapter.isEnabled();
    }
    
    public boolean isInScanning()
    {
        return isScaning;
    }
    
    public boolean isConnectingOrConnected()
    {
        return connectionState >= STATE_CONNECTING;
    }
    
    public boolean isConnected()
    {
        return connectionState >= STATE_CONNECTED;
    }
    
    public boolean isServiceDiscoered()
    {
        return connectionState >= STATE_SERVICES_DISCOVERED;
    }
    
    

    /**
     * 开始扫描,扫描结果通过 Callback 回调
     * @return 是否正在扫描
     */
    public boolean startLeScan( PeriodScanCallback scanCallback )
    {
        boolean ok = false;
        
        // An ongoing scan counts as success without starting a second one or swapping in the new
        // callback.
        if (isInScanning())
        {
            ok = true;
        } else if (isConnected())
        {
            ok = false;
        } else {
            // The callback is told the scan started before the adapter call, so on failure its
            // pending handler messages are removed again.
            scanCallback.notifyScanStarted();
            ok = bluetoothAdapter.startLeScan( scanCallback );
            
            if( ok )
            {
                scanCallBack = scanCallback;
                isScaning = true;
                connectionState = STATE_SCANNING;
            }else{
                scanCallback.removeHandlerMsg();
            }
        }
        return ok;
    }

    public void stopScan()
    {
        if( scanCallBack != null)
        {
            stopScan( scanCallBack );
        }
    }
    
    
    public void stopScan(BluetoothAdapter.LeScanCallback scanCallback)
    {
        if (isInScanning())
        {
            if( scanCallback instanceof  PeriodScanCallback )
                ((PeriodScanCallback)scanCallback).removeHandlerMsg();
            
            bluetoothAdapter.stopLeScan( scanCallback );
                        
            isScaning = false;
            // Clears the stored callback only when still in the scanning state, so a state that
            // moved on keeps the callback reference.
            if (connectionState == STATE_SCANNING)
            {
                connectionState = STATE_DISCONNECTED;
                scanCallBack = null ;
            }
        }
    }

    public Handler getMainHandler()
    {
         
         return mHanlder;
    }
    public BluetoothManager getBluetoothManager()
    {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter()
    {
        return bluetoothAdapter;
    }

    
    
}
