/*
 * Runs the main screen through a MainModul presenter and turns event-bus messages into presenter
 * calls. initPresenter creates the presenter once; initView and onResume forward to it; activity
 * and permission results pass through; and deletePresenter unbinds and nulls it. Two subscribers
 * run on worker threads: one takes the device connection flag, the other takes typed MainEvents on
 * EVENT_TAG. The UI-bound cases re-post to the main thread through RxJava before touching the
 * presenter. RESTART_LOGIN logs the user out to the login screen, and Back sends the app home
 * instead of closing this screen.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.MainModul;

import my.base.library.utils.L;
import my.base.library.utils.app.SharedPreferencesUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
*
* EventBus  work Thread Name : ASYNC*/
public class MainActivity extends BaseActivity<MainModul> {

    @Override
    protected MainModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new MainModul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            viewmodul.unBindView();
        }
        viewmodul=null;
    }

    @Override
    public void initView() {
        if(viewmodul!=null){
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getLayoutMenuId() {
        return R.menu.menu_main;
    }

    @Override
    public boolean isOpenRegister() {
        // Answers true, as FrinedActivity does; both classes declare @Subscriber methods.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(viewmodul!=null){
            viewmodul.onResume();
        }
    }

    /**
     * Receives the connection flag on an event-bus worker thread (ASYNC), then moves delivery to
     * the main thread with observeOn before updating the presenter. The empty error handler
     * swallows any error the stream reports.
     */
    @Subscriber(mode = ThreadMode.ASYNC,tag = "device_connect_state")
    public void onBleConnect(Boolean connectstate){
        L.d("主页面蓝牙连接状态");
        Observable.just(connectstate).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Reads the field again on the main thread, since deletePresenter may have nulled
                // it while the value was in transit.
                if(MainActivity.this.viewmodul!=null) {
                    MainActivity.this.viewmodul.updateBleConnect(aBoolean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Dispatches on event.getType() against the constants declared below; a code matching no case
     * passes through the switch with no effect.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = EVENT_TAG)
    public void onMainUpdate(final MainEvent event) {
        L.d("当前住页面刷新工作：" + event.getType());
        // Reads viewmodul once so the null check and the call use the same reference even if
        // deletePresenter clears the field meanwhile. The main-thread cases instead re-read the
        // field when they run.
        final MainModul currentModul = viewmodul;
        switch (event.getType()) {
            // This case, and every other case without observeOn, calls the presenter on the
            // event-bus worker thread.
            case REQUEST_PERMISSSIONS:
                if (currentModul != null) currentModul.startBlework();
                break;
            case TO_OPEN_BLE_SYSTEM:
                if (currentModul != null) currentModul.startOpenSystem();
                break;
            case START_SYNCING:
                // Emits an empty string only as a trigger, so that the presenter call runs on the
                // main thread.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (MainActivity.this.viewmodul != null)
                            MainActivity.this.viewmodul.startSyncing();
                    }
                });
                break;
            case END_SYNCING:
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(MainActivity.this.viewmodul!=null)MainActivity.this.viewmodul.stopSyncing();
                    }
                });
                break;
            case SHOW_FIREST_NOW_DATA:
                // The payload must be a NowData; any other type throws ClassCastException on this
                // worker thread.
                final NowData data = (NowData) event.getData();
                // Stored through the sync data controller while still on the worker thread. The
                // insert thus stays off the main thread and happens before the value is shown.
                DataManager.getInstantce().getSyncDataController().insertNowData(data);
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NowData>() {
                    @Override
                    public void call(NowData nowData) {
                        if(MainActivity.this.viewmodul!=null) MainActivity.this.viewmodul.showNowData(nowData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
                break;
            case UPDATE_USEINFO:
                if (currentModul != null) {
                    currentModul.updateUserInfo(BaseApp.getCurrn_user());
                }
                break;
            case PUSH_UPDATA_STATUS:
                if (currentModul != null) {
                    // Expects a Boolean payload for the push status.
                    currentModul.checkPush((Boolean) event.getData());
                }
                break;
            case START_UPDATA_ALL:
                if (currentModul != null) {
                    currentModul.updataALl();
                }
                break;
            case UPDATA_DEVICEINFO:
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(MainActivity.this.viewmodul!=null){
                            MainActivity.this.viewmodul.upDeviceInfo();
                        }
                    }
                });
                break;
            case UPDATA_VIEWPAGER:
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(MainActivity.this.viewmodul!=null){
                            MainActivity.this.viewmodul.updateViewPagerInfo();
                        }
                    }
                });
                break;
            case UPDAT_LIST_NOTICE:
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(MainActivity.this.viewmodul!=null){
                            MainActivity.this.viewmodul.updataShowNoticeData();
                        }
                    }
                });
                break;
            case UPDAT_UNIT_SHOW:
                // The unit flag arrives as a Boolean payload and is handed to updateUnit on the
                // main thread.
                Observable.just(((Boolean)event.getData())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (MainActivity.this.viewmodul != null) {
                                    MainActivity.this.viewmodul.updateUnit(aBoolean);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                break;
            case GET_PUSH_LIST:
                if (currentModul != null) {
                    currentModul.getPushList();
                }
                break;
            case RESTART_LOGIN:
                // Runs exitToLogin directly on the worker thread, without going through the
                // presenter.
                exitToLogin();
                break;
        }
    }

    /**
     * Logs out in this order: stops JPush if it is running, and posts BleEvent(2) on the
     * ble_work_service tag. It then opens LoginActivity in a new task and finishes this screen.
     * Last, it clears the saved login email, the login status and BaseApp's current user.
     */
    private void exitToLogin(){
        if(!JPushInterface.isPushStopped(BaseApp.getInstance()))JPushInterface.stopPush(BaseApp.getInstance());
        EventBus.getDefault().post(new BleEvent(2),"ble_work_service");
        if(!JPushInterface.isPushStopped(MainActivity.this.getApplicationContext()))JPushInterface.stopPush(BaseApp.getInstance());
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.this.startActivity(intent);
        MainActivity.this.finish();
        // These run after finish(); finish only schedules the teardown, so the session is still
        // cleared.
        SharedPreferencesUtils.getInstance().saveLoginUserEmail(null);
        SharedPreferencesUtils.getInstance().saveLoginStatus(false);
        BaseApp.setCurrn_user(null);
    }

    //事件监听
    public static final String EVENT_TAG = "update_main_view";

    public static final String SHOW_VIEWPAGE_INDEX = "view_pager_index";

    /**
     * Event type codes matched in onMainUpdate. Each must stay distinct, because they are case
     * labels in one switch.
     */
    public static final int REQUEST_PERMISSSIONS = 17;
    public static final int TO_OPEN_BLE_SYSTEM = 18;

    public static final int START_SYNCING = 19;
    public static final int END_SYNCING = 20;
    public static final int SHOW_FIREST_NOW_DATA = 21;
    public static final int UPDATE_USEINFO = 22;

    public static final int PUSH_UPDATA_STATUS = 23;

    //开始同步开关
    public static final int START_UPDATA_ALL = 24;
    //更新设备信息
    public static final int UPDATA_DEVICEINFO = 25;

    /**
     * The codes jump from 25 to 32; only the values matter, not their order.
     */
    public static final int UPDATA_VIEWPAGER = 32;
    //更新提示信息
    public static final int UPDAT_LIST_NOTICE=33;
    //更新单位显示
    public static final int UPDAT_UNIT_SHOW=34;
    //获取用户留言数据
    public static final int GET_PUSH_LIST=35;

    public static final int RESTART_LOGIN=36;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewmodul != null) {
            viewmodul.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (viewmodul != null) viewmodul.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // Starts the home screen instead of calling super. Back therefore leaves this activity and
        // its presenter alive in the background rather than finishing it.
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(mHomeIntent);
    }
}
