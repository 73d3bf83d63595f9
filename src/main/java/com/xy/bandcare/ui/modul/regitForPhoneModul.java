/*
 * Runs phone-number registration. The country dialling code comes from the operator's MCC through
 * SMSSDK, or from a country id when that lookup fails or the user picks one in CountyCodeActivity.
 * Text-change streams enable the send-code and submit buttons, and taps hand the phone number,
 * dialling code, verification code and password to RegitPhonePresenter. SMSSDK callbacks, a
 * 60-second resend countdown and delayed error reports all post to one main-looper Handler, whose
 * handleMessage updates the send button and shows toasts. Results come back through onFault or
 * onSuccess. A success saves the login state on an IO thread and restarts into
 * InitUserInfoActivity.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.CountyCodeActivity;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.RegitPhonePresenter;

import java.util.concurrent.TimeUnit;

import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.app.SharedPreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * Implements Handler.Callback so that mHandler, built in the constructor, sends every message to
 * handleMessage.
 */
public class regitForPhoneModul extends BaseModul implements Handler.Callback {

    /**
     * Posting SDK results and timer ticks here means all view updates happen on the main thread.
     */
    private Handler mHandler;
    /**
     * ready and initSdk are both set by initSDK and both cleared by unBindView; sendCodeAction
     * checks ready before it sends anything.
     */
    private boolean ready = false;
    private boolean initSdk = false;
    /**
     * Time of the last send-code request or submission; onFault uses it to hold back an error
     * until 2 seconds after that moment.
     */
    private long dialong_time;
    /**
     * Turns SMSSDK results into handler messages and does no UI work itself.
     */
    private EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {

            // msg stays empty unless data is a Throwable, so only failures put error text into the
            // log line.
            String msg = "";
            if (data instanceof Throwable) {
                Throwable throwable = (Throwable) data;
                msg = throwable.getLocalizedMessage();
            }
            L.d("短信发送结果：" + result + ",时间类型：" + event + ",数据：" + msg);
            // result -1: completed; event 2: get code, event 3: submit code
            if (result == -1) {
                if (event == 2) {
                    mHandler.obtainMessage(Msg_SendCode_Success).sendToTarget();
                } else if (event == 3) {
                    mHandler.obtainMessage(Msg_Submit_Code_Error, true).sendToTarget();
                }
            } else if (event == 2) {
                mHandler.obtainMessage(Msg_SendCode_Error, data).sendToTarget();
            }
        }
    };
    private RegitPhonePresenter phonePresenter;
    /**
     * Runs on the main thread for send-code clicks that get through the 5-second throttle set up
     * in initObserive.
     */
    private Action1 sendCodeAction = new Action1<Void>() {
        @Override
        public void call(Void aVoid) {
            // The whole action is skipped while the 60-second countdown runs, so no second code
            // can be requested before it ends.
            if (!isTime) {
                if (!NetUtils.isConnected(activity)) {
                    ToastUtils.show(activity, R.string.toast_error07);
                }
                String sendphone = edEmail.getText().toString().trim();
                // An empty phone field shows regit_error_phone and sends nothing.
                if (!TextUtils.isEmpty(sendphone)) {
                    if (ready) {
                        if (!NetUtils.isConnected(activity)) {
                            ToastUtils.show(activity, R.string.toast_error07);
                        } else {

                            // The button stays disabled until the timer ends, or Msg_SendCode_Error
                            // or a fault in showError re-enables it.
                            btSendCode.setEnabled(false);
                            btSendCode.setText(R.string.regit_ishaving_code);

                            // Recording the start time makes a fast failure reported through
                            // onFault appear no earlier than 2 seconds after the tap.
                            dialong_time=System.currentTimeMillis();

                            // currentCode is the dialling code set by initCount, without the "+"
                            // that tvCode shows.
                            phonePresenter.startSendCode(sendphone, currentCode);

                        }
                    } else {
                        // When the SDK is not ready, handleMessage runs initSDK again; the user
                        // then has to tap once more to send.
                        mHandler.obtainMessage(Msg_initSdK_Error).sendToTarget();
                    }
                } else {
                    ToastUtils.show(activity, R.string.regit_error_phone);
                }
            }
        }
    };


    /**
     * The generated view binder fills these fields, so they are package-visible rather than
     * private.
     */
    @Bind(R.id.tv_count) AppCompatTextView tvCount;
    @Bind(R.id.tv_show_count) AppCompatTextView tvShowCount;
    @Bind(R.id.layout_county) LinearLayout layoutCounty;
    @Bind(R.id.tv_code) AppCompatTextView tvCode;
    @Bind(R.id.ed_email) AppCompatEditText edEmail;
    @Bind(R.id.layout_phone) LinearLayout layoutPhone;
    @Bind(R.id.ed_code) AppCompatEditText edCode;
    @Bind(R.id.bt_sendCode) AppCompatButton btSendCode;
    @Bind(R.id.layout_code) LinearLayout layoutCode;
    @Bind(R.id.ed_pwd) AppCompatEditText edPwd;
    @Bind(R.id.ed_rwpwd) AppCompatEditText edRwpwd;
    @Bind(R.id.bt_login) AppCompatButton btLogin;
    private Dialog loadDialog;
    private String currentCode;
    private String currentId;

    /**
     * Both flags start false, so every new instance runs initSDK and registers eventHandler.
     */
    public regitForPhoneModul(BaseActivity activity, View item) {
        super(activity, item);

        if (!initSdk && !ready) {
            initSDK();
        }

        // Built on the activity's main looper with this object as the callback, so posts from any
        // thread run handleMessage on the UI thread.
        mHandler = new Handler(activity.getMainLooper(), this);
        phonePresenter = new RegitPhonePresenter();
        phonePresenter.onViewAttached(this);
    }

    /**
     * timeTool holds the countdown object and isTime says whether it is still running;
     * Msg_Time_END resets both.
     */
    CountDownTimer timeTool = null;
    private boolean isTime = false;

    /**
     * Clears all pending messages and runnables first, so no queued tick, SDK result or delayed
     * onFault report touches views after unbinding.
     */
    @Override public void unBindView() {
        super.unBindView();
        mHandler.removeCallbacksAndMessages(null);
        // cancel stops further ticks, and isTime is reset here because the Msg_Time_END that would
        // normally reset it will never arrive.
        if (isTime) {
            timeTool.cancel();
            isTime = false;
        }
        // Unregistering the handler and clearing both flags lets a later instance start the SDK
        // afresh.
        if (initSdk) {
            initSdk = false;
            ready = false;
            SMSSDK.unregisterEventHandler(eventHandler);
        }

        if (phonePresenter != null) {
            phonePresenter.onDestroyed();
        }
    }

    /**
     * Both buttons start disabled, and the text streams wired in initObserive enable them once the
     * fields have content; initCount fills the country display before that.
     */
    @Override public void initShowUi() {
        btLogin.setEnabled(false);
        btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
        btSendCode.setEnabled(false);
        btSendCode.setBackgroundResource(R.drawable.login_bt_normal);
        initCount();
        initObserive();
    }

    /**
     * Message codes for handleMessage's switch: eventHandler posts 2, 3 and 6, the countdown posts
     * 4 and 5, and sendCodeAction posts 1.
     */
    private static final int Msg_initSdK_Error        = 1;
    private static final int Msg_SendCode_Success     = 2;
    private static final int Msg_SendCode_Error       = 3;
    private static final int Msg_Submit_Code_Error    = 6;
    private static final int Msg_Time_Tricker         = 4;
    private static final int Msg_Time_END             = 5;
    private static final int Msg_System_ErrorCode     = 7;
    private static final int Msg_System_Code_ERROr    = 8;
    private static final int Msg_System_timeOut_ERROr = 9;

    private void initObserive() {

        // skip(1) drops the current text that each textChanges stream emits on subscription, so
        // the buttons react only to edits the user makes.
        final Observable<CharSequence> _emailChangeObservable = RxTextView.textChanges(edEmail).skip(1);
        Observable<CharSequence> _pwdChangeObservable = RxTextView.textChanges(edPwd).skip(1);
        Observable<CharSequence> _repwdChangeObservable = RxTextView.textChanges(edRwpwd).skip(1);
        Observable<CharSequence> _codeChangeObservable = RxTextView.textChanges(edCode).skip(1);
        // Any non-empty phone text enables the send-code button, and clearing the field disables
        // it again.
        _emailChangeObservable.subscribe(new Action1<CharSequence>() {
            @Override public void call(CharSequence charSequence) {
                if (!TextUtils.isEmpty(charSequence)) {
                    if (btSendCode != null) {
                        btSendCode.setEnabled(true);
                        btSendCode.setBackgroundResource(R.drawable.login_bt_normal);
                    }
                } else {
                    btSendCode.setEnabled(false);
                    btSendCode.setBackgroundResource(R.drawable.login_bt_noeable);
                }
            }
        });

        // combineLatest emits only after all four streams have emitted at least once. Because of
        // skip(1), the phone, code, password and confirmation fields must each be edited before
        // btLogin can be enabled.
        Observable.combineLatest(_emailChangeObservable, _pwdChangeObservable, _repwdChangeObservable, _codeChangeObservable,
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override public Boolean call(CharSequence emial, CharSequence pwd, CharSequence repwd, CharSequence code) {
                        boolean emailValid = !TextUtils.isEmpty(emial);
                        boolean pwdValid = !TextUtils.isEmpty(pwd);
                        boolean repwdValid = !TextUtils.isEmpty(repwd);
                        boolean codeValid = !TextUtils.isEmpty(code);
                        // Only presence is checked here; code length and password match are left
                        // to suimt.
                        return emailValid && pwdValid && repwdValid && codeValid;
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean aBoolean) {
                L.d("是否生效" + aBoolean);
                if (btLogin != null) {
                    btLogin.setEnabled(aBoolean);
                    if (aBoolean) {
                        btLogin.setBackgroundResource(R.drawable.login_bt_normal);
                    } else {
                        btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
                    }
                }
            }
        });

        // throttleFirst passes the first click and drops the rest for 5 seconds, so taps at 0 s, 2
        // s and 6 s give sends at 0 s and 6 s. It emits on a computation scheduler by default, so
        // observeOn moves sendCodeAction back to the main thread, where it touches views.
        RxView.clicks(btSendCode).throttleFirst(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(sendCodeAction);

    }

    /**
     * Marks the SDK as initialised and ready, and resets currentId to the default country id that
     * getCurrentCountry uses when the MCC lookup finds nothing.
     */
    private void initSDK() {
        initSdk = true;
        SMSSDK.initSDK(activity, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(eventHandler);
        ready = true;
        currentId = "42";
    }

    /**
     * The country array is read as the display name at index 0 and the dialling code at index 1;
     * when it is null, currentCode keeps its previous value.
     */
    private void initCount() {
        String[] country = getCurrentCountry();
        if (country != null) {
            currentCode = country[1];
            tvShowCount.setText(country[0]);
        }
        tvCode.setText("+" + currentCode);
    }

    /**
     * Tries the operator MCC first and falls back to SMSSDK.getCountry(currentId), so a device
     * with an empty operator string still gets a country.
     */
    private String[] getCurrentCountry() {
        String mcc = getMCC();
        String[] country = null;
        if (!TextUtils.isEmpty(mcc)) {
            country = SMSSDK.getCountryByMCC(mcc);
        }
        if (country == null) {
            Log.w("SMSSDK", "no country found by MCC: " + mcc);
            country = SMSSDK.getCountry(currentId);
        }
        return country;
    }

    /**
     * Returns the whole MCC+MNC operator string, preferring the network operator and using the SIM
     * operator when that is empty; the result can still be empty.
     */
    private String getMCC() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        // MCC + MNC 唯一地识别移动网络运营商，3位的MCC（移动国家代码），和3位的MNC（移动网络代码)
        String networkOperator = tm.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = tm.getSimOperator();
        }
        return networkOperator;
    }

    /**
     * Checks phone, code, password and confirmation in that order and shows the toast for the
     * first check that fails; password failures also clear both password fields so the user types
     * them again.
     */
    @OnClick(R.id.bt_login) public void suimt() {
        String phone = edEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            String code = edCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                // After trimming, the code must be exactly 4 characters, so "123" or "12345" gets
                // regit_error_code2.
                if (code.toCharArray().length == 4) {
                    // Passwords are not trimmed, so leading or trailing spaces count when pad is
                    // compared with repwd.
                    String pad = edPwd.getText().toString();
                    if (!TextUtils.isEmpty(pad)) {
                        String repwd = edRwpwd.getText().toString();
                        if (!TextUtils.isEmpty(repwd)) {
                            if (pad.equals(repwd)) {
                                if (!NetUtils.isConnected(activity)) {
                                    ToastUtils.show(activity, R.string.toast_error07);
                                } else {
                                    // The dialog is created once and reused; showError and
                                    // onSuccess dismiss it.
                                    if (loadDialog == null) {
                                        loadDialog = DialogUtils.createSyncDialog(activity);
                                    }
                                    loadDialog.show();
                                    // Restarting dialong_time here makes a quick failure wait, so
                                    // the dialog stays up for about 2 seconds at least.
                                    dialong_time=System.currentTimeMillis();
                                    phonePresenter.regitUserForPhone(phone, currentCode, code, pad);
                                }
                            } else {
                                edPwd.setText("");
                                edRwpwd.setText("");
                                ToastUtils.show(activity, R.string.toast_error03);
                            }
                        } else {
                            edPwd.setText("");
                            edRwpwd.setText("");
                            ToastUtils.show(activity, R.string.toast_error02);
                        }
                    } else {
                        edPwd.setText("");
                        edRwpwd.setText("");
                        ToastUtils.show(activity, R.string.toast_error02);
                    }
                } else {
                    ToastUtils.show(activity, R.string.regit_error_code2);
                }
            } else {
                ToastUtils.show(activity, R.string.regit_error_code);
            }
        } else {
            ToastUtils.show(activity, R.string.regit_error_phone);
        }
    }

    /**
     * The isTime guard means repeated success messages start only one 60-second timer that ticks
     * every second.
     */
    private void startTime() {
        if (!isTime) {
            isTime = true;
            timeTool = new CountDownTimer(60 * 1000, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    // Ticks go through the handler instead of changing the button directly inside
                    // the timer callback.
                    mHandler.obtainMessage(Msg_Time_Tricker, millisUntilFinished).sendToTarget();
                }

                @Override public void onFinish() {
                    mHandler.obtainMessage(Msg_Time_END).sendToTarget();
                }
            };
            timeTool.start();
        }

    }

    /**
     * Returns false after handling; codes with no case are dropped.
     */
    @Override public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case Msg_initSdK_Error:
                initSDK();
                break;
            case Msg_SendCode_Success:
                ToastUtils.show(activity, R.string.send_sms_sucess);
                //启动获取验证码的计时器
                startTime();
                break;

            // Restores the button so the user can retry. A Throwable from the SDK supplies the
            // toast text; otherwise toast_error09 is shown.
            case Msg_SendCode_Error:
                if (btSendCode != null) {
                    btSendCode.setText("获取验证码");
                    btSendCode.setEnabled(true);
                }
                if (msg.obj instanceof Throwable) {
                    ToastUtils.show(activity, ((Throwable) msg.obj).getLocalizedMessage());
                } else {
                    ToastUtils.show(activity, R.string.toast_error09);
                }
                break;

            case Msg_Time_Tricker:
                // millisUntilFinished is shown in whole seconds by integer division, so 59400 ms
                // displays "59s".
                long time = (Long) msg.obj;
                if (btSendCode != null) {
                    btSendCode.setText(time / 1000 + "s");
                }
                break;
            // Clearing isTime lets sendCodeAction accept the next click and lets showError restore
            // the button again.
            case Msg_Time_END:
                isTime = false;
                if (btSendCode != null) {
                    btSendCode.setText(R.string.get_coder_bt);
                    btSendCode.setEnabled(true);
                }
                timeTool = null;
                break;
            case Msg_System_ErrorCode:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 1, "");
                break;
            case Msg_System_Code_ERROr:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 1012, "");
                break;

            case Msg_System_timeOut_ERROr:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 101, "");
                break;

        }
        return false;
    }

    /**
     * If the last request started more than 2000 ms ago, the error shows at once; otherwise it is
     * posted 2000 ms later. A failure 500 ms after the tap therefore appears about 2.5 s after the
     * tap.
     */
    public void onFault(final int error_id, final String msg) {

        if(System.currentTimeMillis()-dialong_time>2000){
            showError(error_id,msg);
        }else{
            // Posting through mHandler means unBindView's removeCallbacksAndMessages cancels this
            // report if the screen goes away first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2000);
        }

    }
    private void showError(int error_id, String msg){
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // The send button is restored only when no countdown is running, so an error during the
        // 60-second wait leaves the timer text in place.
        if (!isTime && btSendCode != null) {
            btSendCode.setText(R.string.get_coder_bt);
            btSendCode.setEnabled(true);
        }
        ToastUtils.show(activity, error_id, msg);
    }

    public void onSuccess(UserInfo user) {
        // The saving steps run on an IO thread. observeOn then switches to the main thread to
        // cancel the timer, dismiss the dialog and start the next screen.
        Observable.just(user).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).flatMap(new Func1<UserInfo, Observable<UserInfo>>() {
            @Override public Observable<UserInfo> call(UserInfo userInfo) {
                // Saves the login state, sets the app's current user, then writes the three
                // preference values before passing the user on.
                DataManager.getInstantce().getUserController().saveLoginStatu(userInfo);
                BaseApp.setCurrn_user(userInfo);
                SharedPreferencesUtils.getInstance().saveIsInitUserinf(false);
                SharedPreferencesUtils.getInstance().saveLoginUserEmail(userInfo.getEmail());
                SharedPreferencesUtils.getInstance().saveLoginStatus(true);
                return Observable.just(userInfo);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInfo>() {
            @Override public void call(UserInfo userInfo) {
                if (isTime && timeTool != null) {
                    timeTool.cancel();
                    isTime = false;
                }
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                Intent intent = new Intent(activity, InitUserInfoActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
                // Back from InitUserInfoActivity does not return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });

    }

    /**
     * Sends currentId under Extra_CountID and asks for a result with Req_counID; onActivityResult
     * reads the chosen id back from that same key.
     */
    @OnClick(R.id.tv_count) public void SelectCountyCode() {
        Intent intent = new Intent(activity, CountyCodeActivity.class);
        intent.putExtra(Extra_CountID, currentId);
        activity.startActivityForResult(intent, Req_counID);
    }

    private static final String Extra_CountID = "count_id";
    private static final int Req_counID = 10002;

    /**
     * Only a RESULT_OK reply to Req_counID replaces currentId and runs initCount to refresh the
     * country name and dialling code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Req_counID && resultCode == Activity.RESULT_OK) {
            currentId = data.getStringExtra(Extra_CountID);
            initCount();
        }
    }

}
