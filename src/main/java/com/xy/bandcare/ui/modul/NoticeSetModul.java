/*
 * Keeps four monitoring switches (phone, sms, qq, weixin) in step with flags stored through
 * SharedPreferencesUtils. Turning phone or sms on may first need runtime permissions, and their
 * result comes back through onRequestPermissionsResult, which either enables the feature or turns
 * the switch back off; each enable or disable posts a BleEvent tagged "ble_work_service". The qq
 * and weixin switches need notification-listener access, and when it is missing a dialog offers to
 * open the access settings, with onActivityResult then saving or reverting. The initNotice flag
 * lets the code flip a switch without its listener reacting, while currnt_type and
 * request_permission remember which switch a pending dialog or request belongs to. The host
 * activity must forward both result callbacks here.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.system.receiver.PhoneReivcer;
import com.xy.bandcare.system.receiver.SmsReceiver;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.NotificationUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import my.base.library.ui.view.switchbutton.SwitchButton;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.permission.PermissionsChecker;

import org.simple.eventbus.EventBus;

public class NoticeSetModul extends BaseModul {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.phoneswitch)
    SwitchButton phoneswitch;
    @Bind(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @Bind(R.id.iv_sms)
    ImageView ivSms;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.smsswitch)
    SwitchButton smsswitch;
    @Bind(R.id.layout_sms)
    RelativeLayout layoutSms;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.qqwitch)
    SwitchButton qqwitch;
    @Bind(R.id.layout_qq)
    RelativeLayout layoutQq;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.weixinswitch)
    SwitchButton weixinswitch;
    @Bind(R.id.layout_weixin)
    RelativeLayout layoutWeixin;

    /**
     * Built on first need and kept, so later calls show the same dialog again.
     */
    private Dialog openNoticeDialog;
    /**
     * True only while code sets a switch itself; every listener checks it and skips, so a revert
     * does not save a flag, post an event or ask for permission again.
     */
    private boolean initNotice = false;
    /**
     * Handles only the qq and weixin switches: checking one calls openNotification with 1 for qq
     * or 2 for weixin, while unchecking clears and saves the flag at once with no access check.
     */
    private CompoundButton.OnCheckedChangeListener noticelistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!initNotice) {
                switch (buttonView.getId()) {
                    case R.id.qqwitch:
                    if(isChecked){
                        openNotification(1);
                    }else{
                        isqq = false;
                        SharedPreferencesUtils.getInstance().saveMonitorQQ(isqq);
                    }
                    break;
                    case R.id.weixinswitch:
                    if(isChecked){
                        openNotification(2);
                    }else{
                        isweixin = false;
                        SharedPreferencesUtils.getInstance().saveMonitorWeixin(isweixin);
                    }
                    break;
                }
            }

        }
    };
    /**
     * Starts at -1 and then keeps the last requested type; saveData and cleanNotice read it when
     * the dialog or the settings screen comes back.
     */
    private int currnt_type = -1;
    private PermissionsChecker permissionsChecker;
    /**
     * 1 means a phone permission request is pending, 2 an sms one, and -1 none.
     */
    private int request_permission = -1;
    /**
     * When false, phone and sms are enabled straight away with no permission check.
     */
    private boolean isPermissions;

    public NoticeSetModul(BaseActivity activity, View item) {
        super(activity, item);
        // Without notification access, the stored qq and weixin flags are forced to false and
        // saved, so those switches never start checked while access is off.
        if(NotificationUtils.isEnableNotificationListeners(activity)){
            isqq = SharedPreferencesUtils.getInstance().getMonitorQQ();
            isweixin = SharedPreferencesUtils.getInstance().getMonitorWeixin();
        }else{
            isqq = false;
            isweixin = false;
            SharedPreferencesUtils.getInstance().saveMonitorQQ(isqq);
            SharedPreferencesUtils.getInstance().saveMonitorWeixin(isweixin);
        }
        permissionsChecker = new PermissionsChecker(activity);
        isPermissions = PermissionsChecker.isCheckSystemVersionThanM();
        // The qq and weixin rows are hidden, though their switches are still set and given
        // listeners in initShowUi.
        layoutQq.setVisibility(View.GONE);
        layoutWeixin.setVisibility(View.GONE);
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.setting_title);
        top.setBackgroundResource(R.color.backgound_color);

        // Switch states are set before any listener is attached, so restoring them here saves
        // nothing and requests no permission.
        phoneswitch.setChecked(isphone);
        smsswitch.setChecked(issms);
        qqwitch.setChecked(isqq);
        weixinswitch.setChecked(isweixin);
        qqwitch.setOnCheckedChangeListener(noticelistener);
        weixinswitch.setOnCheckedChangeListener(noticelistener);

        phoneswitch.setOnCheckedChangeListener(phoneListener);
        smsswitch.setOnCheckedChangeListener(smsListener);
    }
    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        activity.setResult(0, activity.getIntent());
        activity.finish();
    }

    /**
     * With access already on, the flag is saved at once. Otherwise the dialog's positive button
     * opens the access settings, with the outcome handled in onActivityResult, and its negative
     * button reverts the switch. Example: weixin checked without access gives currnt_type 2 and
     * shows the dialog; tapping negative unchecks weixinswitch silently.
     */
    private void openNotification(int type) {
        currnt_type = type;
        if (NotificationUtils.isEnableNotificationListeners(activity)) {
            saveData();
        } else {
            // The dialog is built once, but both buttons read currnt_type when clicked, so reuse
            // still acts on the switch that was toggled last.
            if (openNoticeDialog == null) {
                openNoticeDialog = DialogUtils.openNoticeDialog(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NotificationUtils.openNotificationAccess(activity);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cleanNotice();
                        dialogInterface.dismiss();
                    }
                });
            }
            openNoticeDialog.show();
        }
    }

    /**
     * Only types 1 and 2 change anything; with -1 nothing is saved.
     */
    private void saveData() {
        if (currnt_type == 1) {
            isqq = true;
            SharedPreferencesUtils.getInstance().saveMonitorQQ(isqq);
        }
        if (currnt_type == 2) {
            isweixin = true;
            SharedPreferencesUtils.getInstance().saveMonitorWeixin(isweixin);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Access is checked again because the user can return from the settings screen without
        // granting it.
        if(NotificationUtils.checkActivityResult(requestCode)){
            if(NotificationUtils.isEnableNotificationListeners(activity)){
                saveData();
            }else{
                cleanNotice();
            }
        }
    }

    /**
     * Unchecks only the switch that currnt_type names; initNotice around the call keeps
     * noticelistener from running for that change.
     */
    private void cleanNotice() {
        initNotice = true;
        if (currnt_type == 1) {
            qqwitch.setChecked(false);
        }
        if (currnt_type == 2) {
            weixinswitch.setChecked(false);
        }
        initNotice = false;
    }
    /**
     * A phone check either asks for phonePermissions, leaving the switch on while the flag stays
     * unsaved until onRequestPermissionsResult, or enables phone at once. Unchecking saves false
     * and posts event 8.
     */
    private CompoundButton.OnCheckedChangeListener phoneListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!initNotice) {
                if(isChecked){
                    if (isPermissions) {
                        if (permissionsChecker.lacksPermissions(PhoneReivcer.phonePermissions)) {
                            request_permission = 1;
                            permissionsChecker.requestPermissionsForActiviy(activity,PhoneReivcer.phonePermissions);
                        } else {
                            openPhone();
                        }
                    } else {
                        openPhone();
                    }
                }else{
                    isphone = false;
                    SharedPreferencesUtils.getInstance().saveMonitorPhone(isphone);
                    EventBus.getDefault().post(new BleEvent(8),"ble_work_service");
                }

            }

        }
    };
    /**
     * Both flags are read from preferences once, when the module is built; the qq and weixin flags
     * are set in the constructor instead.
     */
    private boolean isphone = SharedPreferencesUtils.getInstance().getMonitorPhone();
    private  boolean issms = SharedPreferencesUtils.getInstance().getMonitorSms();
    private boolean isqq;
    private boolean isweixin;

    /**
     * Event 7 here is paired with event 8, which phoneListener posts when phone is turned off.
     */
    private void openPhone(){
        isphone = true;
        SharedPreferencesUtils.getInstance().saveMonitorPhone(isphone);
        EventBus.getDefault().post(new BleEvent(7),"ble_work_service");
    }

    /**
     * Same flow as phoneListener but for sms: request code 2, smsPermissions, and events 9 to
     * enable and 16 to disable.
     */
    private CompoundButton.OnCheckedChangeListener smsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!initNotice) {
                if(isChecked){
                    if (isPermissions) {
                        if (permissionsChecker.lacksPermissions(SmsReceiver.smsPermissions)) {
                            request_permission = 2;
                            permissionsChecker.requestPermissionsForActiviy(activity,SmsReceiver.smsPermissions);
                        } else {
                            openSms();
                        }
                    } else {
                        openSms();
                    }
                }else{
                    issms = false;
                    SharedPreferencesUtils.getInstance().saveMonitorSms(issms);
                    EventBus.getDefault().post(new BleEvent(16),"ble_work_service");
                }

            }

        }
    };
    private void openSms(){
        issms = true;
        SharedPreferencesUtils.getInstance().saveMonitorSms(issms);
        EventBus.getDefault().post(new BleEvent(9),"ble_work_service");
    }

    /**
     * requestCode is not read; request_permission alone decides which switch the result is for.
     * Example: sms checked while lacking permission sets it to 2; a denial then unchecks smsswitch
     * without running its listener, issms keeps its old value, and the marker goes back to -1.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            // The first branch resets the marker to -1, so the phone and sms branches never both
            // run for one result.
            if (request_permission == 1) {
                openPhone();
                request_permission = -1;
            }
            if (request_permission == 2) {
                openSms();
                request_permission = -1;
            }
        } else {
            if (request_permission == 1) {
                initNotice = true;
                phoneswitch.setChecked(false);
                initNotice = false;
                request_permission = -1;
            }

            if (request_permission == 2) {
                initNotice = true;
                smsswitch.setChecked(false);
                initNotice = false;
                request_permission = -1;
            }
        }

    }
}
