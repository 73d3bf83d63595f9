/*
 * Drives a device settings screen. It shows the bound device's name, three device toggles, a unit
 * choice, a notification toggle and links to notice and about screens. The constructor loads a
 * user-settings object and the current user's DeviceInfo; initShowUi, which needs the bound views,
 * then fills the widgets and attaches listeners. Toggle and unit changes are written into
 * deviceInfo, saved through DataManager and announced on the EventBus tag ble_work_service, while
 * notify and unit changes also go to update_main_view. User-level settings reach BaseApp's current
 * user only when exit runs.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.AboutActivity;
import com.xy.bandcare.ui.activity.BindDeviceActivity;
import com.xy.bandcare.ui.activity.NoticeSetActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.popwindow.PopWindowForData;

import java.util.ArrayList;

import my.base.library.ui.view.switchbutton.SwitchButton;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SystemModul extends BaseModul{
    @Bind(R.id.layout_disturb)
    RelativeLayout layoutDisturb;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.lightswitch)
    SwitchButton lightswitch;
    @Bind(R.id.layout_voice)
    RelativeLayout layoutVoice;
    @Bind(R.id.layout_light)
    RelativeLayout layoutLight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.title03)
    TextView title03;
    @Bind(R.id.layout_unit)
    RelativeLayout layoutUnit;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.layout_device)
    LinearLayout layoutDevice;
    @Bind(R.id.layout_name)
    RelativeLayout layoutName;
    @Bind(R.id.title01)
    TextView title01;
    @Bind(R.id.notitySwitch)
    SwitchButton notitySwitch;
    @Bind(R.id.layout_notity)
    RelativeLayout layoutNotity;
    @Bind(R.id.layout_set)
    LinearLayout layoutSet;
    @Bind(R.id.title02)
    TextView title02;
    @Bind(R.id.layout_notice)
    RelativeLayout layoutNotice;
    @Bind(R.id.layout_about)
    RelativeLayout layoutAbout;
    @Bind(R.id.tv_devicename)
    TextView tvDevicename;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.dataSwitch)
    SwitchButton dataSwitch;
    @Bind(R.id.vibrationSwitch)
    SwitchButton vibrationSwitch;
    @Bind(R.id.iv_next07)
    ImageView ivNext07;
    @Bind(R.id.iv_next03)
    ImageView ivNext03;
    @Bind(R.id.iv_next04)
    ImageView ivNext04;

    /**
     * Created on the first tap of the unit row and reused after that; it is null before then,
     * which the dismiss calls check.
     */
    private PopWindowForData unitpopwindow;

    /**
     * Settings object from DecideUtils.newSysInfoForCurrnUser. Notify and unit edits collect here,
     * and exit copies those two values onto BaseApp's current user.
     */
    UserInfo user;
    /**
     * Labels from R.array.unit_array, indexed by the unit byte; initBottom reads entries 0 and 1,
     * so the array needs at least two.
     */
    String[] units;
    /**
     * Null when no device is bound. initDeviceSets uses this to pick the button's bind or unbind
     * look, and onBindDevice uses it to pick between the unbind dialog and the bind screen.
     */
    DeviceInfo deviceInfo;

    public SystemModul(BaseActivity activity, View item) {
        super(activity, item);
        user= DecideUtils.newSysInfoForCurrnUser();
        boolean is24h= SystemUtils.getTimeFormat(activity);
        // 24-hour format is stored as 0 and 12-hour as 1, and the same byte is copied into
        // deviceInfo below.
        user.setTime_show_modul((byte) (is24h?0:1));
        units = activity.getResources().getStringArray(R.array.unit_array);

        deviceInfo= BaseApp.getCurrn_user().getDeviceInfo();
        if(deviceInfo!=null) {
            deviceInfo.setTime_show_modul(user.getTime_show_modul());
            // The language byte is 1 when SystemUtils reports code "01" and 0 for any other code;
            // the device record is saved at once with both values.
            deviceInfo.setLanguage_code((byte) (SystemUtils.getLocalLanguage(activity).equals("01") ? 1 : 0));
            DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo);
        }
    }


    /**
     * Order matters: initDeviceSets and updateBleConnect set switch states before switechlistener
     * is attached, so those first setChecked calls cannot write back to deviceInfo or post a
     * BleEvent.
     */
    @Override
    public void initShowUi() {
        title.setText(R.string.setting_title);
        top.setBackgroundResource(R.color.backgound_color);
        initSwitonOntouch();
        initDeviceSets();
        updateBleConnect(BleService.isBleConnect());
        initBottom();
        dataSwitch.setOnCheckedChangeListener(switechlistener);
        vibrationSwitch.setOnCheckedChangeListener(switechlistener);
        lightswitch.setOnCheckedChangeListener(switechlistener);
        layoutNotice.setOnClickListener(listenter);
        layoutAbout.setOnClickListener(listenter);
    }

    /**
     * Set only while initDeviceSets or the disconnect clearing in updateBleConnect runs, so
     * switechlistener ignores checks made by code rather than by the user.
     */
    private boolean isinit=false;
    /**
     * Time in ms of the last not-connected toast; it starts at 0, so the first toast always shows.
     */
    private long time=0;


    /**
     * 当没有绑定过设备或者手环不在连接状态时TOAST 错误提示
     */
    private void ShowToastForNotConnect(){
        long currnt=System.currentTimeMillis();
        // Throttles the toast to once per 3000 ms. With time at 10000, a call at 11500 shows
        // nothing and leaves time unchanged; a call at 13200 shows the toast and sets time to
        // 13200.
        if(currnt-time>=3*1000) {
            time = currnt;
            ToastUtils.show(activity, R.string.toast_error10);
        }
    }

    /**
     * While the device is not connected, each switch consumes its touch by returning true, so it
     * never toggles and only the throttled toast appears. When connected, returning false lets the
     * switch handle the touch and fire switechlistener.
     */
    private void initSwitonOntouch(){

        dataSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!BleService.isBleConnect()){
                    ShowToastForNotConnect();
                    return true;
                }
                return false;
            }
        });
        vibrationSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!BleService.isBleConnect()){
                    ShowToastForNotConnect();
                    return true;
                }
                return false;
            }
        });
        lightswitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!BleService.isBleConnect()){
                    ShowToastForNotConnect();
                    return true;
                }
                return false;
            }
        });
    }

    private void initDeviceSets(){
        // isinit wraps the setChecked calls so switechlistener skips them. Otherwise each reset
        // would save deviceInfo and post a BleEvent, and the null branch would dereference a null
        // deviceInfo.
        isinit=true;
        if(deviceInfo==null){
            dataSwitch.setChecked(false);
            vibrationSwitch.setChecked(false);
            lightswitch.setChecked(false);
            button.setText(R.string.setting_bind);
            button.setBackgroundResource(R.drawable.bind_bt_bg);
            tvDevicename.setText(R.string.device_state_unbind);
            button.setTextColor(Color.WHITE);
        }else{
            dataSwitch.setChecked(deviceInfo.getDisplay_date()==1);
            // The vibration flag is inverted: the switch is on when vibration_motor is 0, matching
            // the isChecked?0:1 write in switechlistener.
            vibrationSwitch.setChecked(deviceInfo.getVibration_motor()==0);
            lightswitch.setChecked(deviceInfo.getBrightscreen()==1);
            tvDevicename.setText(""+deviceInfo.getName());
            button.setText(R.string.setting_unbind);
            button.setTextColor(Color.rgb(159,160,160));
            button.setBackgroundResource(R.drawable.un_bind_bt_bg);
        }

        isinit=false;
    }

    /**
     * Shared by the three device switches. It maps the checked state to a byte on deviceInfo:
     * lightswitch on gives brightscreen 1, and vibrationSwitch on gives vibration_motor 0. It then
     * saves the record, puts it back on the current user and posts BleEvent(5) to
     * ble_work_service.
     */
    private CompoundButton.OnCheckedChangeListener switechlistener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(!isinit) {
                switch (buttonView.getId()){
                    case R.id.lightswitch:
                        deviceInfo.setBrightscreen((byte) (isChecked?1:0));
                        break;
                    case R.id.dataSwitch:
                        deviceInfo.setDisplay_date((byte) (isChecked?1:0));
                        break;
                    case R.id.vibrationSwitch:
                        deviceInfo.setVibration_motor((byte) (isChecked?0:1));
                        break;
                }
                DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo);
                BaseApp.getCurrn_user().setDeviceInfo(deviceInfo);
                EventBus.getDefault().post(new BleEvent(5), "ble_work_service");
            }
        }
    };


    private void initBottom(){
        // Unit 0 shows units[0] and any other value shows units[1].
        if(user.getUnit()==0){
            tvUnit.setText(""+units[0]);
        }else{
            tvUnit.setText(""+units[1]);
        }
        // The state is set before the listener is attached, so this initial set posts no event.
        notitySwitch.setChecked(user.getNotify_status());
        notitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the local user object changes here; the stored user gets this value when
                // exit runs. MainEvent 23 carries the new state to update_main_view.
                user.setNotify_status(isChecked);
                EventBus.getDefault().post(new MainEvent(23, Boolean.valueOf(isChecked)), "update_main_view");
            }
        });
        layoutUnit.setOnClickListener(listenter);
    }

    /**
     * Last state seen by updateBleConnect; it is null until the first call, so that call always
     * takes effect.
     */
    private Boolean connectStatus;

    public void updateBleConnect(Boolean connectstate){
        // Acts only on a change. With connectStatus true, a call with true does nothing. A call
        // with false stores false and turns the three switches off under isinit, so deviceInfo
        // keeps its values. A change to true only stores the state. connectstate must be non-null
        // because it is unboxed.
        if(connectStatus==null||connectstate.booleanValue()!=connectStatus.booleanValue()) {
            connectStatus=connectstate;
            if (!connectStatus) {
                isinit=true;
                dataSwitch.setChecked(false);
                vibrationSwitch.setChecked(false);
                lightswitch.setChecked(false);
                isinit=false;
            }
        }
    }

    private View.OnClickListener listenter=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_notice:
                    // Opening notice settings needs a live connection; otherwise the throttled
                    // toast shows instead.
                    if(BleService.isBleConnect()) {
                        Intent intent = new Intent(activity, NoticeSetActivity.class);
                        activity.startActivityForResult(intent, 16);
                    }else{
                        ShowToastForNotConnect();
                    }
                    break;
                case R.id.layout_unit:
                    if(unitpopwindow==null){
                        initUnitPopWindow();
                    }
                    unitpopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    break;
                case R.id.layout_about:
                    Intent abotintent = new Intent(activity, AboutActivity.class);
                    activity.startActivityForResult(abotintent, 17);
                    break;
            }
        }
    };

    @Override
    @OnClick(R.id.iv_left)
    public void exit(){
        // Only when checkUserSysInfoChange returns false are notify status and unit copied to the
        // current user, saved and followed by NetEvent 10003 on work_net. Either way, the activity
        // ends with RESULT_CANCELED and its own starting intent.
        if(!DecideUtils.checkUserSysInfoChange(user, activity)){
            BaseApp.getCurrn_user().setNotify_status(user.getNotify_status());
            BaseApp.getCurrn_user().setUnit(user.getUnit());
            DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
            EventBus.getDefault().post(new NetEvent(10003),"work_net");
        }
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    /**
     * Reloads deviceInfo from the current user and applies the same clock and language bytes as
     * the constructor. It then redraws on the main thread via Observable.just, so it may be called
     * off the UI thread; initDeviceSets reads the field, not the emitted value.
     */
    public void updateDeviceInfo(){
        deviceInfo= BaseApp.getCurrn_user().getDeviceInfo();
        if(deviceInfo!=null) {
            deviceInfo.setTime_show_modul(user.getTime_show_modul());
            deviceInfo.setLanguage_code((byte) (SystemUtils.getLocalLanguage(activity).equals("01") ? 1 : 0));
            DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo);
        }
        Observable.just(deviceInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeviceInfo>() {
            @Override
            public void call(DeviceInfo deviceInfo) {
                 initDeviceSets();
            }
        });
    }





    /**
     * Builds the unit picker with the current unit as its initial selection. On confirm, the
     * clicked view's tag holds the chosen index. For example, tag 1 stores unit 1, shows
     * R.string.unit02 and posts MainEvent(34, false); index 0 posts true instead.
     */
    private void initUnitPopWindow() {
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<units.length;i++){
            list.add(units[i]);
        }

        unitpopwindow = new PopWindowForData(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        Integer currnt = (Integer) v.getTag();
                        user.setUnit((byte) (currnt.intValue()));
                        if (user.getUnit() == 0) {
                            tvUnit.setText(R.string.unit01);
                            EventBus.getDefault().post(new MainEvent(34, Boolean.valueOf(true)), "update_main_view");
                        } else {
                            tvUnit.setText(R.string.unit02);
                            EventBus.getDefault().post(new MainEvent(34, Boolean.valueOf(false)), "update_main_view");
                        }
                        // With a bound device, the same index goes into show_unit and is saved,
                        // but BleEvent(5) is posted only while connected.
                        if(deviceInfo!=null) {
                            deviceInfo.setShow_unit(currnt.byteValue());
                            DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo);
                            BaseApp.getCurrn_user().setDeviceInfo(deviceInfo);
                            if(BleService.isBleConnect()) {
                                EventBus.getDefault().post(new BleEvent(5), "ble_work_service");
                            }
                        }
                        if(unitpopwindow!=null)
                             unitpopwindow.dismiss();
                        break;
                    case R.id.pop_dismiss:
                        if(unitpopwindow!=null)
                            unitpopwindow.dismiss();
                        break;

                }
            }
        }, list, user.getUnit().intValue());
    }




    /**
     * Built on the first unbind request and reused. Its confirm handler reads fields at click
     * time, so the cached dialog still works after later bind and unbind cycles.
     */
    private Dialog unBinddialog=null;
    @OnClick(R.id.button)
    public void onBindDevice(){
        if(deviceInfo!=null){
            if(unBinddialog==null){
                // Confirming clears the device from the current user and saves the user, then
                // redraws the device area with deviceInfo null. It deletes today's sync data and
                // the device's notices, clears the last sync time, then posts BleEvent(2) to
                // ble_work_service and MainEvent(25) to update_main_view.
                unBinddialog= DialogUtils.UnBindDevice(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApp.getCurrn_user().setDeviceInfo(null);
                        DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
                        deviceInfo=null;
                        initDeviceSets();
                        DataManager.getInstantce().getSyncDataController().deleteTodaySyncData(user.getUser_id());
                        DataManager.getInstantce().getNoticeInfoController().deleteNoticeForDevice(BaseApp.getCurrn_user());
                        SharedPreferencesUtils.getInstance().clearLastSyncDataTime(BaseApp.getCurrn_user().getUser_id());
                        EventBus.getDefault().post(new BleEvent(2), "ble_work_service");
                        EventBus.getDefault().post(new MainEvent(25), "update_main_view");
                        if(unBinddialog!=null)
                            unBinddialog.dismiss();
                    }
                });
            }
            unBinddialog.show();
        }else{
            // No device is bound, so this opens the bind screen with request code 2, whose result
            // onActivityResult picks up.
            Intent intent = new Intent(activity, BindDeviceActivity.class);
            activity.startActivityForResult(intent, 2);
        }
    }

   public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Acts only on request code 2 with RESULT_OK, reading the device from the current user and
        // redrawing the device area. Results for codes 16 and 17 from the notice and about screens
        // leave the screen unchanged.
        if(requestCode==2&&resultCode== Activity.RESULT_OK){
            deviceInfo= BaseApp.getCurrn_user().getDeviceInfo();
            initDeviceSets();
        }
    }


}
