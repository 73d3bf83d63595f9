/*
 * Background service that owns the Bluetooth link to the user's bound band. Commands arrive as
 * BleEvent objects on the EVENT_WORK_BLE EventBus tag and are handled in workBLeWork, which stores
 * the target DeviceInfo and hands scanning and connecting to handleMessage through mHandler. A
 * scan match leads to ConnectDevice, which creates or restarts a BleWorkThread and runs any reads
 * or writes queued in worklist while no worker existed. It also registers SMS and phone-call
 * receivers on request, turns their events into notice writes, and keeps a 20-minute timer that
 * restarts syncing.
 */
package com.xy.bandcare.system.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.data.event.ShowData;
import com.xy.bandcare.system.ble.BleManager;
import com.xy.bandcare.system.ble.BleWorkThread;
import com.xy.bandcare.system.ble.scan.PeriodScanCallback;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.receiver.PhoneReivcer;
import com.xy.bandcare.system.receiver.SmsReceiver;

import java.util.ArrayList;
import java.util.List;

import my.base.library.thread.BleTaskQueue;
import my.base.library.utils.L;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.permission.PermissionsChecker;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BleService extends Service implements Handler.Callback{
    private static final String TAG = BleService.class.getSimpleName();

    private static final long BLE_WORK_SLEEP_TIME = 800;
    public static final String TAG_DEVICE_CONNECT_STATE = "device_connect_state";
    public static final String EVENT_WORK_BLE = "ble_work_service";

    /**
     * Command codes carried in BleEvent.getType() and dispatched by workBLeWork; they travel on
     * the EventBus, a separate channel from the handler message codes further down, so equal
     * numbers do not clash.
     */
    public static final int CONNECT_DEVICE = 1;
    public static final int DISCONNECTALL = 2;
    public static final int READ_CLOCKS_LIST = 3;
    public static final int WRITE_CLOCKS_LIST = 4;
    public static final int WRITE_SETS_TO_DEVICE = 5;
    public static final int WRITE_NOTICE_TO_DEVICE = 6;
    public static final int OPEN_PHONE_RECEIVER = 7;
    public static final int CLOSE_PHONE_RECEIVER = 8;
    public static final int OPEN_SMS_RECEIVER = 9;
    public static final int CLOSE_SMS_RECEIVER = 16;
    public static final int TO_OPEN_GPS = 10002;
    public static final int TO_OPEN_BLE = 10003;

    /**
     * Static so that isBleConnect and isBlework can be called without a service reference; it is
     * set in onCreate and nulled in onDestroy, and both helpers return false while it is null.
     */
    public static BleManager bleManager = null;
    private   BleTaskQueue mAbTaskQueue;
    private BleServiceBinder myService = null;
    private DeviceInfo deviceinfo = null;
    /**
     * Read once in onCreate; when false, every Bluetooth command in workBLeWork is ignored, but
     * the phone and SMS receiver commands still run.
     */
    boolean isBleWork = true;
    PermissionsChecker permissionsChecker = null;
    /**
     *   蓝牙工作线程添加事物;
     */
    private ArrayList<String> worklist = null;
    /**
     * Null until the first matching scan result reaches ConnectDevice, and reset to null by
     * disconnectAll; while it is null, reads and writes are queued in worklist instead of being
     * sent.
     */
    private BleWorkThread bletool = null;

    /**
     * Checked again when it runs, because scanning or a connection may have started during the
     * delay it was posted with.
     */
    private Runnable connectDevice = new Runnable() {
        @Override
        public void run() {
            if(!bleManager.isInScanning()&&!bleManager.isConnectingOrConnected()){
                startConnectDevice();
            }
        }
    };
    /**
     * Routes messages to handleMessage; the same handler is passed to BleManager and
     * BleWorkThread, and removeCallbacksAndMessages(null) clears their pending messages as well as
     * connectDevice.
     */
    private Handler mHandler = new Handler(this);
    PhoneReivcer phoneReivcer;
    SmsReceiver smsReceiver;
    private CountDownTimer downtimeer = null;
    /**
     *  连接蓝牙结束后倒计时
     * **/
    private boolean isdowntimerstart = false;
    /**
     *  是否是拨号提醒；
     * **/
    private boolean isphone = false;
    /**
     *  是否是短信提醒;
     * **/
    private boolean issms = false;

    public static boolean isBleConnect(){
        if(bleManager!=null){
            return bleManager.isConnected();
        }
        return false;
    }

    public static  boolean isBlework(){
        if(bleManager!=null){
            return bleManager.getSupprotForPhone();
        }
        return false;
    }

    /**
     * One binder is created lazily and returned to every client; getService gives a bound
     * component direct access to this instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if(myService==null){
            myService  = new BleServiceBinder();
        }
        return myService;
    }

    public class BleServiceBinder extends Binder {
        public BleService getService(){
            return BleService.this;
        }
    }

    /**
     *   创建后台蓝牙工作区；
     * **/
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs 1200000 ms (20 minutes), with 20000 ms ticks that do nothing; on finish it clears
        // the running flag and asks the current worker, if any, to restart syncing.
        downtimeer = new CountDownTimer(1200000L,20000){
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
            L.d("定时器结束");
            isdowntimerstart = false;
            if(bletool!=null){
                    bletool.restartSync();
                 }
            }
        };
        EventBus.getDefault().register(this);
        bleManager = new BleManager(this,mHandler);
        mAbTaskQueue = BleTaskQueue.newInstance();
        // Whether the phone supports this Bluetooth work is captured here and not re-read later.
        isBleWork = bleManager.getSupprotForPhone();
        // Unregistered in onDestroy; an unbalanced register/unregister pair would throw on
        // unregister.
        registerReceiver(blueStateBroadcastReceiver,new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        permissionsChecker = new PermissionsChecker(this);
        worklist  = new ArrayList<>();
        isphone = false;
        issms = false;
        // Both receivers are created here, but they are only registered when an
        // OPEN_PHONE_RECEIVER or OPEN_SMS_RECEIVER command arrives.
        smsReceiver = new SmsReceiver();
        phoneReivcer = new PhoneReivcer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // disconnectAll must run before bleManager is nulled, because it calls
        // bleManager.stopScan.
        closeSMSReceiver();
        closePhoneReceiver();
        worklist.clear();
        disconnectAll();
        unregisterReceiver(blueStateBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        bleManager = null;
        super.onDestroy();
    }

    /**
     *  蓝牙状态变化广播接收器;
     * **/
    public BroadcastReceiver blueStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, which matches none of the cases, so nothing happens.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            L.d("蓝牙连接转台："+blueState);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    L.d(TAG+"blueState: STATE_ON");
                    // When Bluetooth is turning on and a device is bound, pending work is cleared
                    // and a reconnect is scheduled 3000 ms later, giving the adapter time to
                    // finish starting.
                    deviceinfo = BaseApp.getCurrn_user().getDeviceInfo();
                    if(deviceinfo!=null){
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(connectDevice,3000);
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                    L.d(TAG+"blueState: STATE_OFF");
                    break;
                case BluetoothAdapter.STATE_ON:
                    L.d(TAG+"blueState: STATE_ON");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    L.d(TAG+"blueState: STATE_TURNING_ON");
                    // While Bluetooth is turning off, the link and any pending scan or connect
                    // work are torn down.
                    disconnectAll();
                    break;
            }
        }
    };

    /**
     *  断开连接，或者强制断开连接；
     *
     * **/
    public void disconnectAll(){
        // Stops the scan and clears all pending handler work so no queued connect fires. Nulling
        // deviceinfo makes later scan callbacks send MSG_STOP_SCAN and turns later commands into
        // no-ops. Listeners get false on TAG_DEVICE_CONNECT_STATE.
        bleManager.stopScan();
        mHandler.removeCallbacksAndMessages(null);
        if(bletool!=null){
            bletool.disconnect();
        }
        bletool = null;
        deviceinfo = null;
        EventBus.getDefault().post(false, BleService.TAG_DEVICE_CONNECT_STATE);
    }

    /**
     * ASYNC mode runs this off the posting thread; synchronized, together with handleMessage,
     * keeps the two from interleaving on this instance.
     */
    @Subscriber(mode = ThreadMode.ASYNC,tag =EVENT_WORK_BLE)
    public synchronized void workBLeWork(BleEvent event){
        L.d("后台接受到:"+event.getType());
        switch (event.getType()){
            case CONNECT_DEVICE:
                if(isBleWork){
                    if(event.getData() instanceof  DeviceInfo){
                        // A connect request is dropped while already connected; otherwise the
                        // device is stored and MSG_STATE_SCAN schedules the scan.
                        if(!isBleConnect()){
                            deviceinfo = (DeviceInfo) event.getData();
                            mHandler.obtainMessage(MSG_STATE_SCAN).sendToTarget();
                        }
                    }
                }
                break;
            case READ_CLOCKS_LIST:
                if(isBleWork){
                    ReadAlarmClockList();
                }
                break;
            case DISCONNECTALL:
                if(isBleWork){
                    // The sync timer is cancelled first, so its onFinish cannot call restartSync
                    // on a worker that is being torn down.
                    callTimes();
                    disconnectAll();
                }
                break;
            case WRITE_CLOCKS_LIST:
                if(isBleWork){
                    // Unchecked cast: the event data must be a List<AlarmClock>, otherwise a
                    // ClassCastException is thrown here.
                    List<AlarmClock> alarmList = (List<AlarmClock>) event.getData();
                    writeAlarmClock(alarmList);
                }
                break;
            case WRITE_NOTICE_TO_DEVICE:
                if(isBleWork){
                    ShowData type = (ShowData) event.getData();
                    writeNoticeType(type);
                }
                break;
            case WRITE_SETS_TO_DEVICE:
                if(isBleWork){
                    writeSetsToDevice();
                }
                break;
            case OPEN_PHONE_RECEIVER:
                openPhoneReceiver();
                break;
            case CLOSE_PHONE_RECEIVER:
                closePhoneReceiver();
                break;
            case OPEN_SMS_RECEIVER:
                openSMSReceiver();
                break;
            case CLOSE_SMS_RECEIVER:
                closeSMSReceiver();
                break;
        }
    }

    /**
     *  取消定时器
     * ***/
    private void callTimes(){
        // The flag check means cancel only runs when start was called and the timer has not yet
        // finished.
        if(isdowntimerstart){
            isdowntimerstart = false;
            L.d("定时器取消");
            downtimeer.cancel();
        }
    }

    /**
     *  打开短信接收器
     * ***/
    private void openSMSReceiver(){
        // The issms flag keeps a second OPEN command from registering twice. Each SMS becomes a
        // WRITE_NOTICE_TO_DEVICE event with ShowData type 2 and text "from:body", for example
        // "A:hi", which is handled by workBLeWork.
        if(!issms){
            issms = true;
            smsReceiver.registerSmsReceiver(this, new SmsReceiver.SmsListener() {
                @Override
                public void onMessage(String msg, String fromAddress,String serviceCenterAddress) {
                    EventBus.getDefault().post(new BleEvent(WRITE_NOTICE_TO_DEVICE,new ShowData(2,fromAddress+":"+msg)),BleService.EVENT_WORK_BLE);
                }
            });
        }
    }

    /**
     *  关闭短信接收器
     * ***/
    private void closeSMSReceiver(){
        if(issms){
            issms = false;
            if(smsReceiver!=null){
                smsReceiver.unRegisterSmsReceiver(this);
            }
        }
    }

    /**
     *  打开电话接收器
     * ***/
    private void openPhoneReceiver(){
        // Only the IncomingRing state is forwarded, as a ShowData type 1 notice carrying the
        // incoming number; other call states are ignored.
        if(!isphone){
            isphone = true;
            phoneReivcer.registerReceiver(this, new PhoneReivcer.PhoneListener() {
                @Override
                public void onPhoneStateChanged(PhoneReivcer.CallState callState, String incomingnumber) {
                    if(callState == PhoneReivcer.CallState.IncomingRing){
                        EventBus.getDefault().post(new BleEvent(WRITE_NOTICE_TO_DEVICE,new ShowData(1,incomingnumber)),BleService.EVENT_WORK_BLE);
                    }
                }
            });
        }
    }

    /**
     *  关闭电话接收器
     * **/
    private void closePhoneReceiver(){
        if(isphone){
            isphone = false;
            if(phoneReivcer!=null){
                phoneReivcer.unRegisterReceiver(this);
            }
        }
    }

    /**
     * Handler message codes handled in handleMessage; they are separate from the EventBus command
     * codes above.
     */
    public static final int MSG_STATE_SCAN=1;//向worker发送扫描消息
    public static final int MSG_STOP_SCAN = 2;//断开所有连接
    public static final int MSG_STATE_CONNECT = 3;//连接设备

    public static final int STATE_STOP_SCAN_DEVICE = 5;//停止扫描设备；

    /**
     * Handled in handleMessage, where it starts the sync timer if needed, syncs today's data and
     * asks the network layer to work.
     */
    public static final int STATE_TIMEER_SYNC_OLD = 4;//蓝牙同步数据请求————倒计时计算后台；

    @Override
    public synchronized boolean handleMessage(Message msg) {
        if(msg.what==MSG_STATE_SCAN){
            // Scan requests are debounced: when idle, all pending work is cleared and a single
            // connect attempt is posted after 1000 ms, so repeated requests lead to one scan.
            if(!bleManager.isInScanning()&&!bleManager.isConnectingOrConnected()){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(connectDevice,1000);
            }
        }else
        if(msg.what==MSG_STOP_SCAN){
            disconnectAll();
        }else
        if(msg.what==MSG_STATE_CONNECT){
            // Stops scanning and drops any queued connectDevice before connecting, so a match does
            // not start another scan.
            bleManager.stopScan();
            mHandler.removeCallbacksAndMessages(null);
            ConnectDevice();
        }else
        if(msg.what==STATE_TIMEER_SYNC_OLD){
            // The flag stops repeated sync messages from restarting the 20-minute timer while it
            // runs. Syncing still happens each time, followed by NetEvent 10005 on the work_net
            // tag.
            if(!isdowntimerstart){
                isdowntimerstart = true;
                L.d("定时器开始");
                downtimeer.start();
            }
            SyncCompleData();
            EventBus.getDefault().post(new NetEvent(10005),"work_net");
        }else
        if(msg.what==STATE_STOP_SCAN_DEVICE){
            bleManager.stopScan();
        }
        // Returning false tells Handler the message was not consumed, so its own handleMessage
        // also runs; a plain Handler does nothing there.
        return false;
    }

    /**
     *  扫描，连接绑定地址的蓝牙设备；
     * **/
    public void startConnectDevice(){
        // Does nothing when no device is bound, for example after disconnectAll has cleared
        // deviceinfo.
        if(deviceinfo!=null){
            // On M and later, a missing scan permission posts MainEvent 17 to the main view instead
            // of scanning.
            if (PermissionsChecker.isCheckSystemVersionThanM()) {
                if(permissionsChecker.lacksPermissions(BleManager.SCAN_BLE_PERMISSIONS)){//无权限
                    EventBus.getDefault().post(new MainEvent(17,true), "update_main_view");
                }else{
                    startScanAndConnect();
                }
            }else{
                startScanAndConnect();
            }
        }
    }

    /**
     *  扫描区域；
     * **/
    PeriodScanCallback blescanCallback = null;
    /**
     * True means scan results are ignored. Each scan sets it to false, and a MAC match or timeout
     * sets it back to true, so one scan sends at most one connect message.
     */
    private boolean  iscancle = true;
    private void startScanAndConnect(){
        // With Bluetooth off, MainEvent 18 is posted to the main view and no scan is started.
        if(bleManager.isOpenBle()){
            iscancle = false;
            // The callback is built once and reused for later scans; it reads deviceinfo and
            // iscancle when each result arrives, so it always sees the current values.
            if(blescanCallback==null){
             blescanCallback= new PeriodScanCallback(bleManager,10000L){
                 @Override
                 public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                     L.d("当前设备名字："+device.getName()+",设备地址："+device.getAddress());
                     if(!iscancle){
                         if(deviceinfo==null){
                             mHandler.obtainMessage(MSG_STOP_SCAN).sendToTarget();
                         }else{
                             // The comparison is an exact, case-sensitive string match between the
                             // bound MAC and the scanned address.
                             if(deviceinfo.getMac().equals(device.getAddress())){
                                 iscancle = true;
                                 mHandler.obtainMessage(MSG_STATE_CONNECT).sendToTarget();
                             }
                         }
                     }
                 }

                 @Override
                 public void onScanTimeout() {
                     // On timeout with a device still bound and no connection in progress,
                     // MSG_STATE_SCAN schedules another scan after 1 s, so scanning repeats until
                     // a match or disconnectAll.
                     iscancle = true;
                     if(deviceinfo==null){
                         mHandler.obtainMessage(MSG_STOP_SCAN).sendToTarget();
                     }else{
                         if(!bleManager.isConnectingOrConnected()){
                             mHandler.obtainMessage(MSG_STATE_SCAN).sendToTarget();
                         }
                     }
                 }
             };
            }
            bleManager.startLeScan(blescanCallback);
        }else{
            EventBus.getDefault().post(new MainEvent(18,true), "update_main_view");

        }
    }

    /**
     *  连接并蓝牙开始工作；
     * **/
    private void  ConnectDevice(){
            // On the first connection a worker is created for the current user's id, given the
            // device, and started with today's sync; later connections restart the existing
            // worker. Either way the queued work then runs.
            if(bletool==null){
                if(deviceinfo!=null){
                    if(!TextUtils.isEmpty(deviceinfo.getMac())){
                        bletool = new BleWorkThread(this,mHandler,mAbTaskQueue,bleManager, BaseApp.getCurrn_user().getUser_id());
                        bletool.setDeviceInfo(deviceinfo);
                        bletool.startSyncToday();
                        bletool.startBleWork();
                        getBleNextWork(bletool);
                    }
                }
            }else{
                bletool.startBleWork();
                getBleNextWork(bletool);
            }
    }

    /**
     *  获取当前蓝牙对象的工作内容
     *  ("4": 读闹钟, "5": 写闹钟, "6": 写用户信息)
     * **/
    private void getBleNextWork(BleWorkThread bletool){
        // Queued codes run in the order they were added; for example, ["6","4"] writes user info
        // and then reads alarms. Code "5" writes the latest alarmdata array.
        if(bletool!=null){
            for (int i = 0; i < worklist.size(); i++) {
                String next = worklist.get(i);
                if(next.equals("4")){
                    bletool.startReadAlarmcoloc();
                }
                if(next.equals("5")){
                    bletool.startWirteClockList(alarmdata);
                }
                if(next.equals("6")){
                    bletool.startWriteUserInfo();
                }
            }
            // The queue is cleared after draining so that each queued task runs only once.
            worklist.clear();
        }
    }

    /**
     * 写入用户基本属性，计步目标等到设备；
     * **/
    private void writeSetsToDevice(){
        // Without a worker, "6" is queued at most once thanks to the contains check; with a
        // worker, the write starts at once. With no bound device, the request is dropped.
        if(deviceinfo!=null) {
            if(bletool==null){
                if(!worklist.contains("6")){
                    worklist.add("6");
                }
            }else{
                bletool.startWriteUserInfo();
            }
        }
    }

    /**
     * 写入提醒信息
     * **/
    private void writeNoticeType(ShowData type){
        // Notices are not queued: without a bound device and a running worker, the notice is
        // dropped.
        if(deviceinfo!=null){
            if(bletool!=null){
                bletool.startwriteNotice(type);
            }
        }
    }

    /**
     *  读取硬件的闹钟状态；
     * **/
    private void ReadAlarmClockList(){
        if(deviceinfo!=null){
            if(bletool==null){
                if(!worklist.contains("4")){
                    worklist.add("4");
                }
            }else{
                bletool.startReadAlarmcoloc();
            }
        }
    }

    /**
     *  将闹钟配置写入硬件；
     * **/

    private AlarmClock[] alarmdata = null;
    private void writeAlarmClock(List<AlarmClock> alarmList){
        if(deviceinfo!=null){
            // There are 8 slots, indexed by getSum() minus one; for example, sum 3 goes to
            // alarmdata[2]. Unfilled slots stay null, a repeated sum overwrites the earlier entry,
            // and a sum outside 1..8 throws ArrayIndexOutOfBoundsException.
            alarmdata = new AlarmClock[8];
            for (int i = 0; i < alarmList.size(); i++) {
                AlarmClock a = alarmList.get(i);
                alarmdata[a.getSum()-1] = a;
            }
            // Because alarmdata is rebuilt on each call, a queued "5" writes the most recent list
            // when the worker starts.
            if(bletool==null){
                if(!worklist.contains("5")){
                    worklist.add("5");
                }
            }else{
                bletool.startWirteClockList(alarmdata);
            }
        }
    }

    /**
     *  同步当天运动数据；
     * **/
    private void SyncCompleData(){
        // The work runs on the io scheduler. It adds notices for the current user over today's
        // time range from SystemUtils, then posts MainEvent 20 to refresh the main view from that
        // io thread.
        Observable.just(BaseApp.getCurrn_user().getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String userid) {
                        L.d("同步当天的历史数据");
                        int[] time =  SystemUtils.getTodayDataTimes();
                        DataManager.getInstantce().getNoticeInfoController().AddMainListNotice(BaseApp.getCurrn_user(),time);
                        return Observable.just("");
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                EventBus.getDefault().post(new MainEvent(20),
                        "update_main_view");
            }
        });
    }

}
