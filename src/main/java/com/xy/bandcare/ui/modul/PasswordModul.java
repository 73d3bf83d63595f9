/*
 * Drives a change-password screen with two modes, chosen from the current user. When the stored
 * address is an email (type 1), the user enters the old password. Otherwise (type 2), the user
 * enters an SMS code sent with the stored area code. Text watchers enable the confirm button only
 * while all three inputs hold text, and the confirm click validates the input and hands the
 * request to PasswordPresenter, which answers through onSuccess or onFault. SMS SDK callbacks and
 * the 60-second resend countdown reach the views only as messages to mHandler. Result handling is
 * held back until at least two seconds after dialong_time, and unBindView tears down the handler,
 * timer, SDK listener and presenter.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.updatePassword;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.PasswordPresenter;

import java.util.concurrent.TimeUnit;

import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * As a Handler.Callback, the module itself receives every message sent to mHandler.
 */
public class PasswordModul extends BaseModul implements Handler.Callback {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View layoutTop;
    @Bind(R.id.tv_title_count)
    TextView tvTitleCount;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @Bind(R.id.bt_sure)
    Button btSure;
    @Bind(R.id.layout_qrcode)
    RelativeLayout layoutQrcode;
    @Bind(R.id.ed_oldpwd)
    EditText edOldpwd;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.bt_get_code)
    Button btGetCode;
    @Bind(R.id.layout_pwdcode)
    LinearLayout layoutPwdcode;
    @Bind(R.id.ed_pwd1)
    EditText edPwd1;
    @Bind(R.id.ed_pwd2)
    EditText edPwd2;
    @Bind(R.id.layout_pwd)
    LinearLayout layoutPwd;
    /**
     * 1 selects the email/old-password flow and 2 the phone/SMS-code flow. It is set in the
     * constructor and read by initData and updatePwd.
     */
    int type = 1;
    /**
     * True while the new-password block and confirm button are visible. It starts false, so the
     * first tap on the row shows them.
     */
    private boolean isshow = false;

    /**
     * Field initializers, including passwordPresenter and user, run after super returns and before
     * this body, so both are usable here. initSMSSDK registers eventHandler, and unBindView later
     * unregisters it.
     */
    public PasswordModul(BaseActivity activity,View item){
        super( activity,  item);
        passwordPresenter.onViewAttached(this);
        mHandler =new Handler(activity.getMainLooper(),this);
        if(StringUtils.isEmail(user.getEmail())){
            type =1;
        }else{
            type =2;
            currentCode = user.getArea_code();
        }
        if(!initSdk&&!ready){
            initSMSSDK();
        }
        isshow =false;
    }

    /**
     * It touches no views. It only posts to mHandler, whose looper is the main one, so the UI work
     * happens in handleMessage.
     */
    private EventHandler eventHandler =new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {

            String msg ="";
            // msg stays empty unless the SDK hands over a Throwable, and it is used only in the
            // log line.
            if(data instanceof  Throwable){
                msg = ((Throwable)data).getLocalizedMessage();
            }
            L.d( "短信发送结果：" + result + ",时间类型：" + event + ",数据：" + msg);
            if(result == -1){ //回调完成
                if(event == 2){//获取验证码成功
                    mHandler.obtainMessage(2).sendToTarget();
                }else if(event == 3){//提交验证码成功
                    mHandler.obtainMessage(6,true).sendToTarget();
                }
            }else if(event == 2){//获取验证码失败
                // The raw data object travels in msg.obj, so handleMessage can show the
                // Throwable's text when there is one.
                mHandler.obtainMessage(3, data).sendToTarget();
            }
        }
    };


    /**
     * Area code for phone accounts. It is assigned only in the constructor's type 2 branch, so it
     * stays null for email accounts.
     */
    private String currentCode;
    /**
     * Built on the activity's main looper with this as its callback, so posted runnables and
     * messages run on the UI thread.
     */
    private Handler mHandler;
    /**
     * initSMSSDK sets ready and initSdk, and unBindView clears them. getCode sends a code only
     * while ready is true.
     */
    private boolean ready =false;
    private boolean initSdk =false;
    private PasswordPresenter passwordPresenter = new PasswordPresenter();
    private void initSMSSDK() {

        // initSdk is set before registering and ready only after, so ready implies that
        // eventHandler is in place.
        initSdk =true;
        SMSSDK.initSDK(activity, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        new Handler(activity.getMainLooper());
        SMSSDK.registerEventHandler(eventHandler);
        ready = true;
    }


    /**
     * Clearing every message and callback drops delayed result runnables and pending countdown
     * ticks, so none of them run after teardown. The timer is cancelled and isTime is reset so
     * that a later startTime can begin again. The SDK listener is unregistered only if this
     * instance registered it.
     */
    @Override
    public void unBindView(){
        super.unBindView();
        mHandler.removeCallbacksAndMessages(null);
        if(isTime){
            timeTool.cancel();
            isTime =false;
        }
        if(initSdk){
            initSdk =false;
            ready =false;
            SMSSDK.unregisterEventHandler(eventHandler);
        }

        if(passwordPresenter != null){
            passwordPresenter.onDestroyed();
        }

    }
    /**
     * Taps are ignored while a countdown runs. When the SDK is ready and the network is up, the
     * button is disabled and shows the sending text, dialong_time is stamped, and the presenter is
     * asked to send a code. In the code shown, the button is re-enabled only by messages 3 or 5.
     */
    private Action1<Void> getCode =new Action1<Void>() {
        @Override
        public void call(Void aVoid) {
            if(!isTime) {
                if (!NetUtils.isConnected(activity)) {
                    ToastUtils.show(activity, R.string.toast_error07);
                }
                if (ready) {
                    if (!NetUtils.isConnected(activity)) {
                        ToastUtils.show(activity, R.string.toast_error07);
                    }else {
                        btGetCode.setEnabled(false);
                        btGetCode.setText(R.string.regit_ishaving_code);
                        dialong_time = System.currentTimeMillis();
                        passwordPresenter.startSendCode(user.getEmail(),currentCode);
                    }
                } else {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }
    };

    /**
     * Without network, only a toast is shown. Otherwise the inputs are checked in order (old
     * password or code, new password, repeat), and the first empty one stops the flow with a
     * toast. For example, new passwords "x" and "y" give toast_error03, clear both fields and skip
     * the presenter. The loading dialog is created once and reused.
     */
    private Action1<Void> updatePwd =new Action1<Void>() {
        @Override
        public void call(Void aVoid) {

            if(!NetUtils.isConnected(activity)){
                ToastUtils.show(activity,R.string.toast_error07);
            }else{
            if(type==1){
                String oldpwd =edOldpwd.getText().toString();
                if(!TextUtils.isEmpty(oldpwd)){
                    String newpwd1 =edPwd1.getText().toString();
                    if(!TextUtils.isEmpty(newpwd1)){
                        String newpwd2 =edPwd2.getText().toString();
                        if(!TextUtils.isEmpty(newpwd2)){
                            if(newpwd1.equals(newpwd2)){
                                if(loadDialog ==null){
                                    loadDialog = DialogUtils.createSyncDialog(activity);
                                }
                                loadDialog.show();
                                // Stamped just before the request, so onFault and disshowloading
                                // can measure how long the dialog has been up.
                                dialong_time =System.currentTimeMillis();
                                passwordPresenter.updatePwdForEmail(user.getEmail(),oldpwd,newpwd1);
                            }else{
                                ToastUtils.show(activity,R.string.toast_error03);
                                edPwd1.setText("");
                                edPwd2.setText("");
                            }
                        }else{
                            ToastUtils.show(activity,R.string.toast_error05);
                        }
                    }else{
                        ToastUtils.show(activity,R.string.toast_error05);
                    }
                }else{
                    if(type ==1){
                        ToastUtils.show(activity,R.string.toast_error02);
                        edOldpwd.setText("");
                    }else{
                        ToastUtils.show(activity,R.string.toast_error09);
                        edCode.setText("");
                    }

                }
            }else{
                // In the phone flow, the SMS code takes the old password's place, and
                // updatePwdForPhone also receives the area code.
                String code =edCode.getText().toString();
                if(!TextUtils.isEmpty(code)){
                    String newpwd1 =edPwd1.getText().toString();
                    if(!TextUtils.isEmpty(newpwd1)){
                        String newpwd2 =edPwd2.getText().toString();
                        if(!TextUtils.isEmpty(newpwd2)){

                            if(newpwd1.equals(newpwd2)){
                                if(loadDialog ==null){
                                    loadDialog = DialogUtils.createSyncDialog(activity);
                                }
                                loadDialog.show();
                                dialong_time =System.currentTimeMillis();
                                passwordPresenter.updatePwdForPhone(user.getEmail(),currentCode,code,newpwd1);
                            }else{
                                ToastUtils.show(activity,R.string.toast_error03);
                                edPwd1.setText("");
                                edPwd2.setText("");
                            }
                        }else{
                            ToastUtils.show(activity,R.string.toast_error05);
                        }
                    }else{
                        ToastUtils.show(activity,R.string.toast_error05);
                    }
                }else{
                    ToastUtils.show(activity,R.string.regit_error_code);
                }
                }
            }
        }
    };


    @Override
    public void initShowUi(){
        initData();
    }

    private void initData() {

        // Both the new-password block and the confirm button start hidden until the row is tapped.
        layoutTop.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.userinfo_emailorpwd);
        tvCount.setText(""+user.getEmail());
        layoutPwd.setVisibility(View.GONE);
        btSure.setVisibility(View.GONE);
        if(type ==1){

            tvTitleCount.setText(R.string.regit_emaile_hint);
            layoutPwdcode.setVisibility(View.GONE);
            edOldpwd.setVisibility(View.VISIBLE);


            initObserive();

        }else{

            tvTitleCount.setText(R.string.phonemolib);
            layoutPwdcode.setVisibility(View.VISIBLE);
            edOldpwd.setVisibility(View.GONE);
            // throttleFirst passes the first click in each one-second window, so three taps within
            // a second send one request.
            RxView.clicks(btGetCode).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getCode);
            initGetObserive();
        }
        // This runs after the watchers are subscribed. Because they skip the initial text, nothing
        // overrides this disabled state until the fields are edited.
        btSure.setEnabled(false);
        btSure.setBackgroundResource(R.drawable.login_bt_noeable);
        RxView.clicks(btSure).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatePwd);

    }

    /**
     * Used in phone mode. It watches edCode in place of the old-password field. skip(1) drops the
     * current text that textChanges emits on subscribe, so combineLatest emits nothing until each
     * of the three fields has been edited at least once.
     */
    private void initGetObserive() {
        Observable<CharSequence> oldpwd = RxTextView.textChanges(edCode).skip(1);
        Observable<CharSequence> newpwd1 = RxTextView.textChanges(edPwd1)
                .skip(1);
        Observable<CharSequence> newpwd2 = RxTextView.textChanges(edPwd2)
                .skip(1);

        Observable.combineLatest(oldpwd, newpwd1, newpwd2, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence oldpwd, CharSequence newpwd1, CharSequence newpwd2) {
                // The result is true only when all three are non-empty. For example, "1234", ""
                // and "abc" give false.
                boolean emailValid = !TextUtils.isEmpty(oldpwd);
                boolean pwdValid = !TextUtils.isEmpty(newpwd1);
                boolean repwdValid = !TextUtils.isEmpty(newpwd2);
                return !(!emailValid || !pwdValid || !repwdValid);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The binder's unbind nulls btSure, so this guard covers emissions that
                        // arrive after teardown.
                        if(btSure != null){
                            btSure.setEnabled( aBoolean );
                            if(aBoolean){
                                btSure.setBackgroundResource(R.drawable.bind_bt_bg);
                            }else{
                                btSure.setBackgroundResource(R.drawable.login_bt_noeable);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends the stream, after which the button keeps its last state.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Used in email mode. It applies the same all-three-filled rule to the old-password field and
     * both new-password fields.
     */
    private void initObserive() {
        Observable<CharSequence> oldpwd = RxTextView.textChanges(edOldpwd).skip(1);
        Observable<CharSequence> newpwd1 = RxTextView.textChanges(edPwd1)
                .skip(1);
        Observable<CharSequence> newpwd2 = RxTextView.textChanges(edPwd2)
                .skip(1);

        //组合三个输入框的事件
        Observable.combineLatest(oldpwd, newpwd1, newpwd2, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence oldpwd, CharSequence newpwd1, CharSequence newpwd2) {
                boolean emailValid = !TextUtils.isEmpty(oldpwd);
                boolean pwdValid = !TextUtils.isEmpty(newpwd1);
                boolean repwdValid = !TextUtils.isEmpty(newpwd2);
                return !(!emailValid || !pwdValid || !repwdValid);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(btSure != null){
                            btSure.setEnabled( aBoolean );
                            if(aBoolean){
                                btSure.setBackgroundResource(R.drawable.bind_bt_bg);
                            }else{
                                btSure.setBackgroundResource(R.drawable.login_bt_noeable);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Start time of the last request, in milliseconds since the epoch. It is the reference for the
     * two-second hold in onFault and disshowloading.
     */
    private long dialong_time;
    @Override
    @OnClick(R.id.iv_left)
    public void exit() {

        // The cancelled result carries the activity's own launch intent back to the caller.
        activity.setResult(Activity.RESULT_CANCELED,activity.getIntent());
        activity.finish();

    }
    /**
     * Created lazily by updatePwd. Callers dismiss it only when it exists and is showing.
     */
    public Dialog loadDialog;
    @OnClick(R.id.layout_qrcode)
    public void setShowUpdatePwdLayout(){

        if(isshow ){
            layoutPwd.setVisibility(View.GONE);
            btSure.setVisibility(View.GONE);

        }else{
            layoutPwd.setVisibility(View.VISIBLE);
            btSure.setVisibility(View.VISIBLE);
        }
        isshow = !isshow;
    }


    /**
     * If more than 2000 ms have passed since dialong_time, the error is posted at once. Otherwise
     * it is posted with a full 2000 ms delay, not the remainder, so a failure 500 ms after the
     * request shows at about 2500 ms. Going through mHandler keeps showError on the main thread
     * and lets unBindView cancel it.
     */
    public void onFault(final int error_id, final String msg) {

        if(System.currentTimeMillis()-dialong_time>2*1000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            });
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2*1000);
        }
    }

    /**
     * All four inputs are cleared whichever mode is active, so the user starts over.
     */
    private void showError(int error_id, String msg) {
        if(loadDialog !=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity, error_id,msg);
        edOldpwd.setText("");
        edPwd1.setText("");
        edPwd2.setText("");
        edCode.setText("");
    }

    /**
     * The response is merged into the current user by DecideUtils and stored through the user
     * controller before the dialog is closed.
     */
    public void onSuccess(updatePassword resolveUpdatePwd) {
        UserInfo userInfo = DecideUtils.copePwdInfoForEmail(resolveUpdatePwd,BaseApp.getCurrn_user());
                DataManager.getInstantce().getUserController().insert(userInfo);
        disshowloading();
    }

    /**
     * Uses the same two-second rule as onFault. Past 2000 ms the dialog closes and the fields
     * clear now; otherwise the same steps run 2000 ms later through mHandler.
     */
    private void disshowloading(){
        if(System.currentTimeMillis()-dialong_time>2*1000) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            ToastUtils.show(activity, R.string.toast_success01);
            edCode.setText("");
            edOldpwd.setText("");
            edPwd1.setText("");
            edPwd2.setText("");
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    ToastUtils.show(activity, R.string.toast_success01);
                    edCode.setText("");
                    edOldpwd.setText("");
                    edPwd1.setText("");
                    edPwd2.setText("");
                }
            },2*1000);
        }
    }


    /**
     * Phone-mode counterpart of the email onSuccess, with the same store-then-close order.
     */
    public void onSuccess(updatePasswordByPhone resolveUpdatePwdEmail) {
        UserInfo userInfo = DecideUtils.copePwdInfoForPhone(resolveUpdatePwdEmail,BaseApp.getCurrn_user());

        DataManager.getInstantce().getUserController().insert(userInfo);
        disshowloading();
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well. mHandler is a plain
     * Handler, whose default does nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                //收到验证码
                ToastUtils.show(activity,R.string.send_sms_sucess);
                startTime();
                break;
            // The button is restored here because getCode disabled it before the request.
            case 3:
                //获取验证码失败
                if(btGetCode!=null){
                    btGetCode.setText(R.string.get_coder_bt);
                    btGetCode.setEnabled(true);
                }
                if(msg.obj instanceof Throwable){
                    ToastUtils.show(activity,((Throwable)msg.obj).getLocalizedMessage());
                }else{
                    ToastUtils.show(activity,R.string.toast_error09);
                }

                break;
            case 4:
                // obj is the Long from onTick, and integer division truncates: 59990 ms shows as
                // "59s".
                long time = (Long)msg.obj;
                if(btGetCode !=null){
                    btGetCode.setText(time/1000+"s");
                }
                break;
            case 5:
                // Clearing isTime and timeTool lets getCode and startTime accept a new request.
                isTime =false;
                if(btGetCode !=null){
                    btGetCode.setText(R.string.get_coder_bt);
                    btGetCode.setEnabled(true);
                }
                timeTool= null;
                break;
        }
        return false;
    }
    CountDownTimer timeTool = null;
    private boolean isTime =false;
    /**
     * The isTime guard stops a second success message from starting a parallel countdown. The
     * timer runs 60000 ms in 1000 ms steps, and each tick and the finish are routed through
     * mHandler.
     */
    private void startTime(){

        if(!isTime){
            isTime = true;
            timeTool = new CountDownTimer(60*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mHandler.obtainMessage(4,millisUntilFinished).sendToTarget();
                }

                @Override
                public void onFinish() {
                    mHandler.obtainMessage(5).sendToTarget();
                }
            };
            timeTool.start();
        }

    }
    /**
     * The user is read when the instance is created, before the constructor body runs. It supplies
     * the email that sets the mode and the address passed to every presenter call.
     */
    UserInfo user =BaseApp.getCurrn_user();
}
