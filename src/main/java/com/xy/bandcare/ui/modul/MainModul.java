/*
 * Runs the app's main screen: a title bar, a left drawer with links to other screens, a two-page
 * ViewPager showing sport and sleep data, and a list of today's notices at the bottom. initShowUi
 * binds BleService. The first connection schedules startBlework 1.5 s later, which checks for a
 * device, location, permissions and Bluetooth before posting a start event under the
 * "ble_work_service" EventBus tag. JPush is turned on or off from the user's notify status, after
 * runtime permission requests that are tracked in requestPermissionsType and finished in
 * onRequestPermissionsResult. The host activity has to forward onResume, onActivityResult and
 * onRequestPermissionsResult, and unBindView undoes the service binding, the pending start and the
 * push.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.system.alerts.AlertScheduler;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.AppManager;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.ClockActivity;
import com.xy.bandcare.ui.activity.FrinedActivity;
import com.xy.bandcare.ui.activity.HoistryAcitivty;
import com.xy.bandcare.ui.activity.SystemSetActivity;
import com.xy.bandcare.ui.activity.UserInfoActivity;
import com.xy.bandcare.ui.adapter.ShowDataViewpagerAdapter;
import com.xy.bandcare.ui.adapter.showDataAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.MainPresenter;
import com.xy.bandcare.ui.view.LoadingDots;
import com.xy.bandcare.ui.view.showview.SleepTimeShowView;
import com.xy.bandcare.ui.view.showview.SportRunShowView;
import com.xy.bandcare.ui.view.showview.impl.BaseShowData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import my.base.library.ui.view.CircleImageView;
import my.base.library.ui.view.indicator.CircleIndicator;
import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.ble.utils.BluetoothUtil;
import my.base.library.utils.permission.PermissionsChecker;
import my.base.library.utils.picasso.PicassoUtils;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 *
 * 功能:主界面UImodul
 */
public class MainModul extends BaseModul {


    /**
     * Teardown order: the base unbind first, then the service binding. Next the queued bleRunable
     * is removed so startBlework cannot fire on a torn-down screen. Push is stopped only if it is
     * running, and the presenter is detached last.
     */
    @Override
    public void unBindView() {
        super.unBindView();
        unBindService();
        mHandler.removeCallbacks(bleRunable);
        if (!JPushInterface.isPushStopped(BaseApp.getInstance())) {
            JPushInterface.stopPush(BaseApp.getInstance());
        }
        if (presenter != null) {
            presenter.onDestroyed();
        }

    }

    /**
     * The bound fields below are filled by the view binder's bind and are null before binding and
     * after unbind.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;//主界面左边图
    @Bind(R.id.title)
    TextView title;//主界面标题
    @Bind(R.id.iv_right)
    ImageView ivRight;//右边跳转到历史数据
    @Bind(R.id.sync_load)
    LoadingDots loadingDots;//动画显示开启同步没
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;//去除沉浸式的界面显示
    @Bind(R.id.dl_left)
    DrawerLayout dlLeft;//主界面左边画抽屉
    @Bind(R.id.menulayout)
    LinearLayout menulayout;//左边抽屉布局
    @Bind(R.id.viewpager)
    ViewPager viewpager;//主界面显示数据的viewpager
    @Bind(R.id.indicator)
    CircleIndicator indicator;//viewpager的指示器
    @Bind(R.id.main_viewlayouts)
    RelativeLayout mainViewlayouts;//viewpager的背景栏
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;//主界面底部的通知数据显示
    @Bind(R.id.user_icon)
    CircleImageView userIcon;//用户头像
    @Bind(R.id.user_nickname)
    TextView usernickname;//用户昵称
    @Bind(R.id.layout_userinfo)
    protected LinearLayout mLayoutUserinfo;//抽屉用户基本信息
    @Bind(R.id.layout_friends)
    protected LinearLayout mLayoutFriends;//抽屉朋友也给件
    @Bind(R.id.dor_friends)
    protected ImageView mDorFriends;//抽屉朋友也给件上的小点点显示
    @Bind(R.id.layout_clock)
    protected LinearLayout mLayoutClock;//抽屉闹钟
    @Bind(R.id.layout_set)
    protected LinearLayout mLayoutSet;//抽屉系统设置
    private ShowDataViewpagerAdapter viewpagerAdapter;//viewpager的适配器
    private showDataAdapter dataAdapter;//底部recyclerView的适配器
    private LinearLayoutManager lm;//底部的recyclerView的管理类
    protected MainPresenter presenter;//主界面的模型层
    private ActionBarDrawerToggle mDrawerToggle;//抽屉控件
    private PermissionsChecker permissionsChecker; // 权限检测器
    private LocationManager locationManager;//用于判断GPS是否开启


    /*检查ble状态**/
    private boolean connectStatus=false;
    /*检查dl抽屉状态**/
    private boolean dlLeftStatue=false;
    /**
     * 标识是否需要动态申请权限
     **/
    private boolean isRequestPermissions = false;
    /**
     * isbind is true only between onServiceConnected and onServiceDisconnected. isFirest stays
     * true until the first service connection or the first startBlework call, and it guards the
     * single delayed start.
     */
    private boolean isbind = false;
    private boolean isFirest = true;
    /***
     * 用于标识手动申请了权限
     **/
    private int requestPermissionsType = 0;

    /**
     * Saves the user's time format to the database and attaches the presenter before any UI is
     * built. mHandler is tied to the activity's main looper, so runnables posted from other
     * threads touch views on the UI thread. It must exist before initShowUi, because the service
     * callback and updateUserInfo post to it.
     */
    public MainModul(BaseActivity activity, View item) {
        super(activity, item);
        BaseApp.getCurrn_user().setTime_show_modul(SystemUtils.getTimeFormatForType(activity));
        DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());//更新用户基本信息
        activity.cleanOtherActivity();//清楚其他activity
        presenter = new MainPresenter();
        presenter.onViewAttached(this);
        connectStatus = false;
        dlLeftStatue = false;
        isRequestPermissions = PermissionsChecker.isCheckSystemVersionThanM();//判断是否需要动态权限申请
        permissionsChecker = new PermissionsChecker(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);//检查GPS的工具类
        mHandler = new Handler(activity.getMainLooper());
    }

    /**
     * 跳转点击事件
     **/
    private View.OnClickListener onNextListener = new View.OnClickListener() {
        // Picks the screen to open from the clicked view's id. Any other id leaves intent null and
        // nothing happens. The history screen receives the current pager page: 0 is sport and 1 is
        // sleep, following the order in initViewpager. The friends entry hides its red dot before
        // navigating.
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.iv_right:
                    intent = new Intent(activity, HoistryAcitivty.class);
                    intent.putExtra("view_pager_index", viewpager.getCurrentItem());
                    break;
                case R.id.layout_set:
                    intent = new Intent(activity, SystemSetActivity.class);
                    break;
                case R.id.layout_userinfo:
                    intent = new Intent(activity, UserInfoActivity.class);
                    break;
                case R.id.layout_friends:
                    mDorFriends.setVisibility(View.GONE);
                    intent = new Intent(activity, FrinedActivity.class);
                    break;
                case R.id.layout_clock:
                    intent = new Intent(activity, ClockActivity.class);
                    break;
            }
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                L.d("跳转时间：" + System.currentTimeMillis());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_men_in,R.anim.activity_men_out);
            }
        }
    };

    /***
     * 点击事件
     **/
    private View.OnClickListener btListener = new View.OnClickListener() {
        // The clicked button's tag carries the NoticeInfo for its row, and a button with no tag is
        // ignored. When offline, a toast is shown and the notice is left unchanged. When online,
        // the notice is marked not working and its row is redrawn before the presenter call. Type
        // 5 goes to friend acceptance and type 7 to the reminder reply; any other type only has
        // its row updated.
        @Override
        public void onClick(View v) {
            final NoticeInfo currnt = (NoticeInfo) v.getTag();
            if (currnt != null) {
                if (NetUtils.isConnected(activity)) {
                    currnt.setIswork(false);
                    dataAdapter.updateNoticeItem(currnt);
                    if (currnt.getType() == 5) {
                        presenter.accepteForFriend(currnt);//是否是加好友的按钮点击执行
                    }
                    if (currnt.getType() == 7) {
                        presenter.resultForReminder(currnt);//是否是提醒的按钮点击执行
                    }
                } else {
                    ToastUtils.show(activity, R.string.toast_error07);
                }
            }
        }
    };


    /*****
     * 初始化主界面
     ****/
    @Override
    public void initShowUi() {
        // The order matters. initMenu and initSHowDataViewPager create the title state and
        // viewpagerAdapter that updateBleConnect uses. initListview creates dataAdapter before
        // updataShowNoticeData fills it. Binding the service first lets its connection trigger the
        // delayed BLE start.
        AppManager.getAppManager().finishOtherActivity(activity);//销毁主界面之下的activity
        initBindService();//绑定服务
        checkPush(BaseApp.getCurrn_user().getNotify_status());//检查
        initMenu();//顶部界面
        initMeneOnClick();//抽屉点击事件
        initUserInfo();//抽屉用户基本信息
        initSHowDataViewPager();//主界面显示数据
        initListview();//主界面底部显示数据
        showFriendDog();//显示是否有朋友在申请
        // connectStatus starts false, so passing false here changes nothing. Only an existing live
        // connection updates the title and pager.
        updateBleConnect(BleService.isBleConnect());
        initAlerUpdateMain();
    }

    /*****
     * 绑定ble服务
     ******/
    private void initBindService() {
        Intent intent = new Intent(activity, BleService.class);
        activity.bindService(intent, bindService, Context.BIND_AUTO_CREATE);
    }

    /*****
     * 解绑ble服务
     ******/
    private void unBindService() {
        activity.unbindService(bindService);
    }

    /**
     * 标识是否正在启动手环工作
     ***/
    private boolean isble = false;

    /**
     * On the first connection, the request time is stamped and startBlework is scheduled 1500 ms
     * later. Any pending copy is removed first so only one run is queued. The monitoring events in
     * initRecrive are re-posted on every connection.
     */
    ServiceConnection bindService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            L.d("绑定服务成功");
            isbind = true;
            BleService.BleServiceBinder binder = (BleService.BleServiceBinder) service;
            binder.getService();
            if (isFirest) {
                isFirest = false;
                request_start_ble_time = System.currentTimeMillis();
                mHandler.removeCallbacks(bleRunable);
                mHandler.postDelayed(bleRunable, 1500);
            }
            initRecrive();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.d("解绑服务成功");
            isbind = false;
            // Resetting the timestamp to 0 makes the next onResume pass its 180000 ms check at
            // once, since the current time minus 0 is far larger.
            request_start_ble_time = 0;
        }
    };


    /**
     * Posts BleEvent 7 for call monitoring and BleEvent 9 for SMS monitoring, each only when its
     * preference is on. Both can be posted, or neither.
     */
    private void initRecrive() {
        //加载电话拦截广播
        if (SharedPreferencesUtils.getInstance().getMonitorPhone()) {
            EventBus.getDefault().post(new BleEvent(7), "ble_work_service");
        }
        //加载短信拦截广播
        if (SharedPreferencesUtils.getInstance().getMonitorSms()) {
            EventBus.getDefault().post(new BleEvent(9), "ble_work_service");
        }
    }

    /**
     * 初始化顶部栏和抽屉
     **/
    private void initMenu() {
        // Puts the bar into its idle state: today's title and a hidden, stopped syncing animation.
        // The drawer toggle's callbacks keep dlLeftStatue in step when the user swipes the drawer,
        // so the menu icon below turns the right way.
        AutoUtils.autoSize(toplayout);
        ivLeft.setImageResource(R.drawable.menu_bg);
        title.setText(R.string.today);
        loadingDots.setVisibility(View.GONE);
        loadingDots.stopAnimation();
        mDrawerToggle = new ActionBarDrawerToggle(activity, dlLeft, R.string.open, R.string.close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                dlLeftStatue = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                dlLeftStatue = true;
            }
        };
        mDrawerToggle.syncState();
        dlLeft.setDrawerListener(mDrawerToggle);
    }

    /**
     * Flips dlLeftStatue before the animation finishes. The drawer callbacks later set the same
     * value, so the flag and the drawer agree after either path.
     */
    @OnClick(R.id.iv_left)
    public void onMeneDrawShowStatue() {
        if (dlLeftStatue) {
            dlLeftStatue = false;
            dlLeft.closeDrawer(Gravity.LEFT);
        } else {
            dlLeftStatue = true;
            dlLeft.openDrawer(Gravity.LEFT);
        }
    }

    private void initUserInfo() {
        AutoUtils.autoSize(menulayout);
        updateUserInfo(BaseApp.getCurrn_user());
    }

    private void initMeneOnClick() {
        mLayoutUserinfo.setOnClickListener(onNextListener);
        mLayoutFriends.setOnClickListener(onNextListener);
        mLayoutSet.setOnClickListener(onNextListener);
        mLayoutClock.setOnClickListener(onNextListener);
        ivRight.setOnClickListener(onNextListener);
    }

    public void initSHowDataViewPager() {
        AutoUtils.autoSize(mainViewlayouts);
        initViewpager();
    }


    private void initListview() {
        lm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(lm);
        // The adapter is handed btListener for the buttons in its notice rows, and the list is
        // filled with today's notices at once.
        dataAdapter = new showDataAdapter(activity, lm, btListener);
        recyclerView.setAdapter(dataAdapter);
        updataShowNoticeData();
    }

    /**
     * With no bound device, the list shows NoDevice rows from the no-bind query. Otherwise it
     * shows HaveDevice rows from the all-notices query. Both queries use today's date and the
     * current user id.
     */
    public void updataShowNoticeData() {
        DeviceInfo device = BaseApp.getCurrn_user().getDeviceInfo();
        if (device == null) {
            dataAdapter.setShowType(showDataAdapter.ShowType.NoDevice);
            dataAdapter.setNoticeInfoList(DataManager.getInstantce().getNoticeInfoController().getNoticeInfoListNoBind(SystemUtils.getTodayData(), BaseApp.getCurrn_user().getUser_id()));
        } else {
            dataAdapter.setShowType(showDataAdapter.ShowType.HaveDevice);
            dataAdapter.setNoticeInfoList(DataManager.getInstantce().getNoticeInfoController().getNoticeInfoListForAll(SystemUtils.getTodayData(), BaseApp.getCurrn_user().getUser_id()));
        }
    }


    /**
     * Builds new sport (page 0) and sleep (page 1) views on every call. An existing adapter is
     * reused through setList rather than replaced. The adapter is set again and the indicator
     * re-attached so the page dots match. A user unit of 0 is passed as true, and any other unit
     * as false.
     */
    private void initViewpager() {
        ArrayList<BaseShowData> list = new ArrayList<>();
        BaseShowData sportView = new SportRunShowView(activity);
        sportView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.add(sportView);
        BaseShowData sleepView = new SleepTimeShowView(activity);
        sleepView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.add(sleepView);

        if (viewpagerAdapter == null) {
            viewpagerAdapter = new ShowDataViewpagerAdapter(list);
        } else {
            viewpagerAdapter.setList(list);
        }
        viewpagerAdapter.notifyDataSetChanged();
        viewpager.setAdapter(viewpagerAdapter);
        indicator.setViewPager(viewpager);
        viewpagerAdapter.initShowData(BaseApp.getCurrn_user());
        viewpagerAdapter.updateUnit(BaseApp.getCurrn_user().getUnit() == 0);
    }

    /*****
     * 跟新用户信息
     ******/
    public void updateUserInfo(final UserInfo userInfo) {
        // Posted through the handler so callers on other threads are safe for the views. A null
        // user is skipped. A null or empty logo shows the default image; otherwise the logo is
        // loaded with the sex-based icon id and the same default as fallbacks.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    int icon_id = DecideUtils.getUserSexIconID(userInfo.getSex());
                    String logo = userInfo.getLogo();
                    if (logo == null || logo.isEmpty()) {
                        userIcon.setImageResource(R.mipmap.user_logo_bg);
                    } else {
                        PicassoUtils.dispaly(activity, logo, icon_id, R.mipmap.user_logo_bg, userIcon);
                    }
                    usernickname.setText(DecideUtils.getNickName(userInfo.getNickname()));
                }
            }
        });
    }

    public void updateBleConnect(boolean connectstate) {
        // Acts only when the state changes. Two calls with true in a row update the pager once. A
        // disconnect also resets the title and stops the syncing dots, and both directions are
        // passed on to the pager.
        if (connectstate != connectStatus) {
            connectStatus = connectstate;
            if (!connectStatus) {
                title.setText(R.string.today);
                loadingDots.setVisibility(View.GONE);
                loadingDots.stopAnimation();
            }
            viewpagerAdapter.updateConnect(connectStatus);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10003 comes from startOpenSystem's Bluetooth request and retries only on RESULT_OK.
        // 10002 comes from the location-settings dialog and retries whatever the result, so
        // startBlework checks the location providers again and may show the dialog again.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            startBlework();
            return;
        }
        if (requestCode == 10002) {
            startBlework();
            return;
        }
    }


    private void updateDataShow() {
        updataShowNoticeData();//直接从数据库里面更新就行
        // The live data is requested for the current user's id and device mac.
        DataManager.getInstantce().getNowDataController().getCurrnData(BaseApp.getCurrn_user().getUser_id(), BaseApp.getCurrn_user().getMac());//更新数据.实时数据
    }

    /**
     * 启动手环连接
     **/
    public void startBlework() {
        // isble blocks a nested call while one run is in progress, and it is cleared again at the
        // end of every path. Setting isFirest false stops a later first service connection from
        // scheduling another start. With no bound device the method returns having done nothing.
        if (!isble) {
            isFirest = false;
            isble = true;

            //判断手机是否有绑定的设备哦
            if (BaseApp.getCurrn_user().getDeviceInfo() == null) {
                isble = false;
            } else {
                // From Android M on, Bluetooth scanning needs location. At least one of the GPS or
                // network providers must be on, or a dialog leads to location settings (result
                // 10002). Missing location permissions are then requested with type 1, and
                // onRequestPermissionsResult resumes from there.
                if (isRequestPermissions) {
                    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    if (!gps && !network) {
                        DialogUtils.IsOpenGpsDialog(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BluetoothUtil.enableLocation(activity, 10002);
                            }
                        }).show();
                    } else {
                        if (permissionsChecker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS)) {
                            requestPermissionsType = 1;
                            permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.LOCAL_PERMISSIONS);
                        } else {
                            // With the BLE manager present, the start event is posted only when
                            // Bluetooth is on and no connection exists, and a dialog asks to turn
                            // Bluetooth on when it is off. A null manager skips the step silently.
                            if (BleService.bleManager != null) {
                                if (BleService.bleManager.isOpenBle()) {
                                    if (!BleService.isBleConnect()) {
                                        EventBus.getDefault().post(new BleEvent(1, BaseApp.getCurrn_user().getDeviceInfo()), "ble_work_service");//去启和服务.或者开启服务
                                    }
                                } else {
                                    DialogUtils.checkBleOpen(activity);
                                }
                            }
                        }
                    }
                } else {
                    // Below Android M, the same Bluetooth steps run without the location checks.
                    if (BleService.bleManager != null) {
                        if (BleService.bleManager.isOpenBle()) {
                            if (!BleService.isBleConnect()) {
                                EventBus.getDefault().post(new BleEvent(1, BaseApp.getCurrn_user().getDeviceInfo()), "ble_work_service");//去启和服务.或者开启服务
                            }
                        } else {
                            DialogUtils.checkBleOpen(activity);
                        }
                    }
                }
                isble = false;
            }
        }
    }

    /**
     * 获取蓝牙
     **/
    public void startOpenSystem() {
        // Throttles the Bluetooth-enable request to once per 240000 ms (4 minutes) from the stored
        // time. For example, a last time of 1,000,000 and a current time of 1,200,000 give
        // 200,000, so no request is made. The stored time is only read here.
        long last_time = SharedPreferencesUtils.getInstance().getLastRequestBleSystemTime();
        long currnt_time = System.currentTimeMillis();
        if (currnt_time - last_time >= 240000L) {
            BluetoothUtil.enableBluetooth(activity, 10003);
        }
    }

    //显示正在开启同步
    public void startSyncing() {
        title.setText(R.string.start_sync_msg);
        loadingDots.setVisibility(View.VISIBLE);
        loadingDots.startAnimation();
    }

    //显示同步完成
    public void stopSyncing() {
        // Ending a sync also reloads the pager data and today's notices from storage, so the
        // screen shows what the sync wrote.
        title.setText(R.string.today);
        loadingDots.setVisibility(View.GONE);
        loadingDots.stopAnimation();
        //每次同步完成后.就会刷新一次数据来
        viewpagerAdapter.initShowData(BaseApp.getCurrn_user());//更新最新数据
        updataShowNoticeData();
    }

    //显示实时数据
    public void showNowData(NowData nowData) {
        viewpagerAdapter.setNowData(nowData);
    }

    /**
     * Static, so the last start request time is shared by every MainModul in the process and
     * survives the screen being rebuilt.
     */
    private static long request_start_ble_time = 0;
    private Handler mHandler;
    private Runnable bleRunable = new Runnable() {
        @Override
        public void run() {
            startBlework();
        }
    };

    public void onResume() {
        // With a bound device and no connection, a start is scheduled at most once per 180000 ms
        // (3 minutes). For example, a request at time t followed by a resume at t+60 s skips,
        // while a resume at t+200 s schedules a new run 1.5 s later. The push list is fetched on
        // every resume.
        if (BaseApp.getCurrn_user().getDeviceInfo() != null && !BleService.isBleConnect()) {
            long currntime = System.currentTimeMillis();
            if (currntime - request_start_ble_time > 180000L) {
                request_start_ble_time = currntime;
                mHandler.removeCallbacks(bleRunable);
                mHandler.postDelayed(bleRunable, 1500);
            }
        }
        getPushList();
    }


    /**
     * With notify off, push is stopped if it is running. With it on, from Android M the location,
     * storage and phone permission groups are checked in that order. The first missing group is
     * requested with type 2, 3 or 4, and a grant re-runs this method to reach the next group until
     * startPush runs.
     */
    public void checkPush(Boolean notify_status) {
        L.d("推送打开状态");
        if (!notify_status) {
            if (!JPushInterface.isPushStopped(activity.getApplicationContext())) {
                JPushInterface.stopPush(BaseApp.getInstance());
            }
        } else {//消息按钮是开的就检测权限，权限全了就开启推送
            if (isRequestPermissions) {
                if (permissionsChecker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS)) {
                    requestPermissionsType = 2;
                    permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.LOCAL_PERMISSIONS);
                }else if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                    requestPermissionsType = 3;
                    permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
                } else if (permissionsChecker.lacksPermissions(PermissionsChecker.PHONE_PERMISSIONS)) {
                    requestPermissionsType = 4;
                    permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.PHONE_PERMISSIONS);
                } else {
                    startPush();
                }
            } else {
                startPush();
            }
        }
    }


    /*****
     * 打开推送
     ********/
    private void startPush() {
        // Push is resumed only if it was stopped. The alias is set to the user's access value and
        // the tags to a single set holding the device language. Both callbacks just log when the
        // result code is 0.
        if (JPushInterface.isPushStopped(BaseApp.getInstance())) {
            JPushInterface.resumePush(BaseApp.getInstance());
        }
        JPushInterface.setAlias(BaseApp.getInstance(), BaseApp.getCurrn_user().getAccess(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    L.d("推送绑定成功");
                }
            }
        });

        String currntag = SystemUtils.getLocalLanguage(activity);
        Set<String> tags = new LinkedHashSet<>();
        tags.add(currntag);
        JPushInterface.setTags(BaseApp.getInstance(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    L.d("推送设置标签成功");
                }
            }
        });
    }


    public void updataALl() {
        // Observable.just with observeOn(mainThread) runs the three steps on the UI thread
        // whichever thread calls this. The pager is rebuilt before live data is requested, and the
        // BLE start comes last.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                initViewpager();//初始化主界面显示模块
                updateDataShow();//实时显示更新手环数据
                startBlework();//启动手环监听
            }
        });
    }

    /**
     * Refreshes the pager data, the friend-request dot and the notices, without rebuilding the
     * pager pages.
     */
    public void upDeviceInfo() {
        updateViewPagerInfo();
        showFriendDog();
        updataShowNoticeData();

    }

    /**
     * 是否有朋友正在添加你
     **/
    private void showFriendDog() {
        // The dot's visibility follows a per-user flag stored in preferences.
        if (SharedPreferencesUtils.getInstance().getHaveApplist(BaseApp.getCurrn_user().getUser_id())) {
            mDorFriends.setVisibility(View.VISIBLE);
        } else {
            mDorFriends.setVisibility(View.GONE);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When everything is granted, the request type is reset to 0 and the flow that asked is
        // resumed: type 1 re-runs startBlework, and types 2 to 4 re-run checkPush, which may
        // request the next missing group. When something is refused, the type is kept and the help
        // dialog for that group is shown.
        if (permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            if (requestPermissionsType == 1) {
                requestPermissionsType = 0;
                startBlework();
            }
            if (requestPermissionsType == 2) {
                requestPermissionsType = 0;
                checkPush(BaseApp.getCurrn_user().getNotify_status());
            }
            if(requestPermissionsType==3){
                requestPermissionsType = 0;
                checkPush(BaseApp.getCurrn_user().getNotify_status());
            }
            if(requestPermissionsType==4){
                requestPermissionsType = 0;
                checkPush(BaseApp.getCurrn_user().getNotify_status());
            }
        } else {
            if (requestPermissionsType == 1) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_local);
            }
            if (requestPermissionsType == 2) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_local);
            }else if(requestPermissionsType==3){
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }else if (requestPermissionsType==4) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_phone);
            }
        }
    }

    /*****
     * 实现更新viewpager的信息
     *****/
    public void updateViewPagerInfo() {
        viewpagerAdapter.initShowData(BaseApp.getCurrn_user());//更新显示数据
    }

    /*****
     * 实现切换英制
     *****/
    public void updateUnit(boolean unit) {
        // Takes the same flag meaning as initViewpager, where true stands for a user unit of 0.
        viewpagerAdapter.updateUnit(unit);
    }

    public void getPushList() {
        // presenter is null-checked because this can be called from onResume.
        if (presenter != null) {
            presenter.getPushList();
        }
    }

    /***
     * 跟新UI的闹钟
     ****/
    public void initAlerUpdateMain() {
        AlertScheduler.upDataMainUiAlert(activity);
    }
}
