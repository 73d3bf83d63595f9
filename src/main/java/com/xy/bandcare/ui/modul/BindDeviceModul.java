/*
 * Runs a device binding screen that scans over Bluetooth LE for nearby bands and saves the chosen
 * one as the current user's device. The first onResume, or a tap on the save button, starts
 * goToSeach. On builds that need it, goToSeach first checks that location services are on and that
 * location permissions are granted. startOpenScane then makes sure Bluetooth is on, and
 * startScanble shows a spinner and posts a delayed scan on the main-thread Handler. The scan
 * callback collects matching devices into lists, and on timeout the list is shown. Tapping a row
 * asks for confirmation, then stores the device on a background thread and finishes the activity
 * with RESULT_OK. exit sets isexit, cancels pending work and stops the scan, and every later step
 * checks that flag.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.BleScanDeviceInfo;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.ble.scan.PeriodScanCallback;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.ui.adapter.DeviceAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.util.ArrayList;

import my.base.library.ui.view.ProgressWheel;
import my.base.library.utils.L;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BluetoothUtil;
import my.base.library.utils.permission.PermissionsChecker;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindDeviceModul extends BaseModul implements View.OnClickListener {
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.progressBarTwo)
    ProgressWheel progressBarTwo;
    @Bind(R.id.devicelist)
    RecyclerView devicelist;
    @Bind(R.id.save_bt)
    Button saveBt;
    @Bind(R.id.data_layout)
    RelativeLayout dataLayout;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.main)
    RelativeLayout main;


    private LinearLayoutManager layoutmanger;
    private Handler mHanlder;
    private ArrayList<BleScanDeviceInfo> lists;
    private DeviceAdapter adapter;
    /**
     * isFirest makes only the first onResume start a search. isexit is set by exit and checked by
     * every scan step, so queued work does nothing after the screen closes.
     */
    private boolean isFirest, isexit;
    private Dialog bindDialog;

    private boolean isRequestPermissions = false;
    private PermissionsChecker permissionsChecker;
    private LocationManager lm;

    public BindDeviceModul(BaseActivity activity, View item) {
        super(activity, item);
        lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Decides whether goToSeach checks location providers and runtime permissions before
        // scanning; when false, it goes straight to startOpenScane.
        this.isRequestPermissions = PermissionsChecker.isCheckSystemVersionThanM();
        permissionsChecker = new PermissionsChecker(activity);
        layoutmanger = new LinearLayoutManager(activity);
        // Bound to the main looper, so the delayed startScanbleRunable runs on the UI thread; exit
        // clears every callback queued on it.
        mHanlder = new Handler(activity.getMainLooper());
        lists = new ArrayList<>();
        isFirest = true;
        isexit = false;
    }



    @Override
    public void initShowUi() {
        tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv2.setText(R.string.bind_cancle_bt);
        tv2.setTextColor(Color.WHITE);
        devicelist.setLayoutManager(layoutmanger);
        adapter = new DeviceAdapter(this);
        devicelist.setAdapter(adapter);
        // Starts the spinner only if it is idle, so a second initShowUi does not restart it.
        if (!progressBarTwo.isSpinning()) {
            progressBarTwo.startSpinning();
        }
    }

    @OnClick({R.id.tv2, R.id.save_bt})
    public void onwork(View v) {
        // tv2 closes the screen; save_bt runs the whole permission and scan sequence again.
        switch (v.getId()) {
            case R.id.tv2:
                exit();
                break;
            case R.id.save_bt:
                goToSeach();
                break;
        }
    }

    @Override
    public void exit() {
        isexit = true;
        // A null token removes every pending callback and message, including a startScanbleRunable
        // still inside its 2 second delay, so no scan begins after exit.
        mHanlder.removeCallbacksAndMessages(null);
        if (null != BleService.bleManager) {
            // callback stays null until the first delayed run, so an exit before any scan uses the
            // no-argument stopScan; otherwise the running periodic scan is stopped through its own
            // callback.
            if (null == callback) {
                BleService.bleManager.stopScan();
            } else {
                L.d("停止扫描");
                BleService.bleManager.stopScan(callback);
            }
        }
          // Result code 0 is Activity.RESULT_CANCELED, so the caller sees that no device was
          // bound.
          activity.setResult(0, activity.getIntent());
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a BleScanDeviceInfo; any other tag type makes this cast
        // throw ClassCastException.
        final BleScanDeviceInfo device = (BleScanDeviceInfo) v.getTag();
        bindDialog = DialogUtils.BindDevice(activity
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The confirmed device is processed on an io thread: it is turned into
                            // a DeviceInfo, saved, attached to the current user, and the user is
                            // stored. After that the main thread finishes the activity.
                            Observable.just(device).subscribeOn(Schedulers.io())
                                    .flatMap(new Func1<BleScanDeviceInfo, Observable<DeviceInfo>>() {
                                        @Override
                                        public Observable<DeviceInfo> call(BleScanDeviceInfo bleScanDeviceInfo) {
                                            DeviceInfo deviceInfo = new DeviceInfo();
                                            deviceInfo.setMac(device.getMac());
                                            deviceInfo.setName(device.getName());
                                            // The device type comes only from the advertised name,
                                            // through DecideUtils.
                                            deviceInfo.setType(DecideUtils.getDeviceTypeForName(device.getName()));
                                            deviceInfo.setBind_data(new Long(SystemUtils.getTodayData()));
                                            // The user gets the object that saveDeviceInfo
                                            // returns, not the local deviceInfo, so whatever the
                                            // controller returns is what the user keeps.
                                            BaseApp.getCurrn_user().setDeviceInfo(DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo));
                                            DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
                                            // Posted under the "update_main_view" tag so that
                                            // subscribers on that tag refresh after binding.
                                            EventBus.getDefault().post(new MainEvent(24), "update_main_view");

                                            return Observable.just(deviceInfo);
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeviceInfo>() {
                                @Override
                                public void call(DeviceInfo deviceInfo) {
                                    // Result code -1 is Activity.RESULT_OK, which tells the caller
                                    // that a device was bound.
                                    activity.setResult(-1, activity.getIntent());
                                    activity.finish();
                                }
                            });
                        }
                    });

        bindDialog.show();


    }

    /**
     * Only the first resume starts a search; later resumes, such as returning from a settings
     * screen, rely on onActivityResult instead.
     */
    public void onResume() {
        if (isFirest) {
            isFirest = false;
            goToSeach();
        }
    }

    private void goToSeach() {
        if (!isexit) {
            if (isRequestPermissions) {
                // Location scanning needs the GPS or the network provider. If both are off, a
                // dialog offers to open location settings with request code 10002, and the search
                // stops there until onActivityResult retries it.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                        !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    DialogUtils.IsOpenGpsDialog(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BluetoothUtil.enableLocation(activity, 10002);
                        }
                    }).show();
                } else {
                    // If any location permission is missing, a request is sent and the scan waits
                    // for onRequestPermissionsResult.
                    if (permissionsChecker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS)) {
                        permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.LOCAL_PERMISSIONS);
                    } else {
                        startOpenScane();
                    }
                }
            } else {
                startOpenScane();
            }
        }

    }

    private void startScanble() {
        if (!isexit) {
            // Hides the results and shows the spinner while the scan is pending.
            dataLayout.setVisibility(View.GONE);
            progressBarTwo.setVisibility(View.VISIBLE);
            if (null != BleService.bleManager) {
                // Waits 2000 ms on the main Handler before the scan starts. exit cancels a scan
                // that has not started yet.
                mHanlder.postDelayed(startScanbleRunable, 2 * 1000);

            } else {
                // Without a bleManager no scan can run, so whatever is already in lists is shown
                // at once.
                showDeviceList();
            }
        }


    }

    private void showDeviceList() {
        progressBarTwo.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        // Passes the same accumulated list each time. lists is never cleared here, so devices
        // found by earlier searches stay in it.
        adapter.setDeviceList(lists);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10003 is the Bluetooth enable request from startOpenScane; the search is retried only
        // when the result is -1 (RESULT_OK).
        if (requestCode == 10003 && resultCode == -1) {
            goToSeach();
        }
        // 10002 is the location settings request; the search is retried whatever the result, and
        // goToSeach checks the providers again, so the dialog returns if location is still off.
        if (requestCode == 10002) {
            goToSeach();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The scan continues only for request code 0 when every permission was granted. Any other
        // code, or any denial, shows the missing-permission dialog.
        if (requestCode == 0 && permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            startOpenScane();
        } else {
            //权限拒接之后的处理
            permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_local);
        }
    }

    private void startOpenScane() {
        if (!isexit) {
            if (null != BleService.bleManager) {
                // If Bluetooth is off, the enable request uses code 10003, and its answer comes
                // back through onActivityResult.
                if (BleService.bleManager.isOpenBle()) {
                    startScanble();
                } else {
                    BluetoothUtil.enableBluetooth(activity, 10003);
                }
            } else {
                showDeviceList();
            }
        }
    }

    /**
     * Created on the first delayed run and reused for later scans; exit uses it to stop the
     * running scan.
     */
    private PeriodScanCallback callback = null;

    private Runnable startScanbleRunable = new Runnable() {
        @Override
        public void run() {
            if (null != BleService.bleManager) {
                if (null == callback) {
                    // The scanner gets an 8000 ms period, and the list appears when onScanTimeout
                    // fires. A full search therefore takes about 2 s of delay plus 8 s of
                    // scanning.
                    callback = new PeriodScanCallback(BleService.bleManager, 8 * 1000) {


                        @Override
                        protected void onScanResults(BluetoothDevice device, int rssi, byte[] scanRecord, long scan_time) {
                            String name = device.getName();
                                L.d("扫描的设备："+device.getName()+"_"+device.getAddress());
                            // Keeps only devices whose name is not empty and contains "Glamor". A
                            // device is added only if no entry in lists has the same MAC ignoring
                            // case, so "aa:bb:…" and "AA:BB:…" count as one device.
                            if (!TextUtils.isEmpty(name)&&name.contains("Glamor")) {
                                boolean is = true;
                                for (int i = 0; i < lists.size(); i++) {
                                    if (lists.get(i).getMac().equalsIgnoreCase(device.getAddress())) {
                                        is = false;
                                    }
                                }
                                if (is) {
                                    lists.add(new BleScanDeviceInfo(device.getName(), device.getAddress(), System.currentTimeMillis()));
                                }
                            }
                        }


                        @Override
                        public void onScanTimeout() {
                            if (!isexit) {
                                // Moves the view update onto the main thread; the empty error
                                // action discards any failure.
                                Observable.just("").subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        showDeviceList();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                            }
                        }
                    };
                }
                // Also runs when a callback already exists, so a later search restarts the scan
                // with the same callback object.
                BleService.bleManager.startLeScan(callback);
            }


        }
    };
}
