/*
 * Runs a phone-number form in which the user enters a number, requests a verification code, then
 * submits the code together with a password typed twice. Text-change streams from the edit fields
 * turn the send-code and submit buttons on and off. Throttled send-code clicks and validated
 * submits go to findPhonePresenter, whose outcomes return through onSuccess and onFault. SMSSDK
 * events arrive in eventHandler and become numbered Messages on mHandler, so handleMessage does
 * the UI work on the main looper, including the 60-second countdown. The constructor sets up the
 * SDK, handler and presenter, initShowUi must run once views are bound, and unBindView undoes all
 * of it.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.content.Context;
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
import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.findPhonePresenter;

import java.util.concurrent.TimeUnit;

import my.base.library.utils.L;
import my.base.library.utils.NetUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func4;

/**
 * Implements Handler.Callback so that mHandler routes every numbered message into handleMessage
 * without subclassing Handler.
 */
public class findForPhoneModul extends BaseModul implements Handler.Callback {
    /**
     * These fields are filled by the generated ViewBinder and nulled again by its unbind. This is
     * why several callbacks check btSendCode and btLogin for null before using them.
     */
    @Bind(R.id.tv_count)
    AppCompatTextView tvCount;
    @Bind(R.id.tv_show_count)
    AppCompatTextView tvShowCount;
    @Bind(R.id.layout_county)
    LinearLayout layoutCounty;
    @Bind(R.id.tv_code)
    AppCompatTextView tvCode;
    @Bind(R.id.ed_email)
    AppCompatEditText edEmail;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.ed_code)
    AppCompatEditText edCode;
    @Bind(R.id.bt_sendCode)
    AppCompatButton btSendCode;
    @Bind(R.id.layout_code)
    LinearLayout layoutCode;

    @Bind(R.id.ed_pwd)
    AppCompatEditText edPwd;
    @Bind(R.id.ed_repwd)
    AppCompatEditText edRepwd;
    @Bind(R.id.bt_login)
    AppCompatButton btLogin;


    private Handler mHandler;//回调将在主线程执行

    /**
     * ready and initSdk are both set by initSDK and both cleared in unBindView. sendCodeAction
     * only sends while ready is true, and otherwise asks the handler to run initSDK.
     */
    private boolean ready = false;
    private boolean initSdk = false;
    /**
     * Does no UI work itself and only posts to mHandler. With result -1, event 2 posts message 2
     * and event 3 posts message 6 carrying true. With any other result, event 2 posts message 3
     * carrying data. All other combinations are only logged.
     */
    private EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            String msg = "";
            // data is used as log text only when it is a Throwable; otherwise msg stays empty.
            if (data instanceof Throwable) {
                msg = ((Throwable) data).getLocalizedMessage();
            }
            L.d("短信发送结果：" + result + ",时间类型：" + event + ",数据：" + msg);
            if (result == -1) {
                if (event == 2) {
                    mHandler.obtainMessage(2).sendToTarget();
                } else if (event == 3) {
                    mHandler.obtainMessage(6, true).sendToTarget();
                }
            } else {
                if (event == 2) {
                    mHandler.obtainMessage(3, data).sendToTarget();
                }
            }
        }
    };

    /**
     * 短信发送
     */
    private Action1 sendCodeAction = new Action1<Void>() {
        @Override
        public void call(Void aVoid) {
            // While the countdown runs, clicks are ignored, so no new code can be requested until
            // message 5 clears isTime.
            if (isTime) {
                return;
            }
            String sendphone = edEmail.getText().toString().trim();
            if (!TextUtils.isEmpty(sendphone)) {
                if (ready) {
                    if (!NetUtils.isConnected(activity)) {
                        ToastUtils.show(activity, R.string.toast_error07);
                    } else {
                        // The button is disabled before the request. Message 3, the countdown's
                        // end, or showError while no countdown runs turns it back on.
                        btSendCode.setEnabled(false);
                        btSendCode.setText(R.string.regit_ishaving_code);
                        // Marks the request start so that onFault and onSuccess can hold back
                        // results arriving within 2 seconds.
                        dialong_time = System.currentTimeMillis();
                        phonePresenter.startSendCode(sendphone, currentCode);
                    }
                } else {
                    // Message 1 makes handleMessage call initSDK on the main thread. The number is
                    // not sent on this click, so the user has to tap again.
                    mHandler.obtainMessage(1).sendToTarget();
                }

            } else {
                ToastUtils.show(activity, R.string.regit_error_phone);
            }
        }
    };

    private String currentCode;//当前的区号
    private String currentId;//当前选择的国家位置


    private findPhonePresenter phonePresenter;


    /**
     * Both flags start false, so each new instance runs initSDK here. The handler uses the
     * activity's main looper, so messages, timer follow-ups and delayed runnables all run on the
     * UI thread. The presenter is attached last so it can call back into onSuccess and onFault.
     */
    public findForPhoneModul(BaseActivity activity, View item) {
        super(activity, item);
        if (!initSdk && !ready) {
            initSDK();
        }
        mHandler = new Handler(activity.getMainLooper(), this);
        phonePresenter = new findPhonePresenter();
        phonePresenter.onViewAttached(this);
    }


    @Override
    public void unBindView() {
        super.unBindView();
        // Removes every pending message and runnable, including results delayed by 2 seconds in
        // onFault and onSuccess, so none of them runs after unbinding.
        mHandler.removeCallbacksAndMessages(null);
        // Cancelling stops further ticks, and resetting isTime lets startTime create a timer
        // again.
        if (isTime) {
            timeTool.cancel();
            isTime = false;
        }
        // Unregisters only when initSDK ran, and clears both flags so sendCodeAction would
        // re-initialise through message 1.
        if (initSdk) {
            initSdk = false;
            ready = false;
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        if (phonePresenter != null) {
            phonePresenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        // Both buttons start disabled, and the text-change subscriptions set up below enable them
        // as the user types.
        btLogin.setEnabled(false);
        btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
        btSendCode.setEnabled(false);
        btSendCode.setBackgroundResource(R.drawable.login_bt_normal);
        initCount();//初始化电话代码
        initObserive();
    }

    private void initObserive() {
        // textChanges emits the current text on subscription, and skip(1) drops that first value,
        // so only real edits count.
        Observable<CharSequence> _emailChangeObservable = RxTextView.textChanges(edEmail).skip(1);
        Observable<CharSequence> _pwdChangeObservable = RxTextView.textChanges(edPwd).skip(1);
        Observable<CharSequence> _repwdChangeObservable = RxTextView.textChanges(edRepwd).skip(1);
        Observable<CharSequence> _codeChangeObservable = RxTextView.textChanges(edCode).skip(1);

        _emailChangeObservable.subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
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
        // combineLatest emits nothing until each of the four fields has been edited at least once,
        // then emits on every later edit. Example: with phone and both passwords typed but the
        // code field never touched, btLogin stays disabled.
        Observable.combineLatest(_emailChangeObservable, _pwdChangeObservable, _repwdChangeObservable, _codeChangeObservable, new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence emial, CharSequence pwd, CharSequence repwd, CharSequence code) {
                boolean emailValid = !TextUtils.isEmpty(emial);
                boolean pwdValid = !TextUtils.isEmpty(pwd);
                boolean repwdValid = !TextUtils.isEmpty(repwd);
                boolean codeValid = !TextUtils.isEmpty(code);
                return emailValid && pwdValid && repwdValid && codeValid;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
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
        // throttleFirst passes the first click and drops further clicks for 5 seconds. observeOn
        // keeps sendCodeAction on the main thread, where it changes the button.
        RxView.clicks(btSendCode).throttleFirst(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(sendCodeAction);
    }

    private void initSDK() {
        initSdk = true;
        SMSSDK.initSDK(activity, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(eventHandler);
        ready = true;
        // currentId is the fallback country id that getCurrentCountry uses when no country matches
        // the operator code.
        currentId = "42";
    }

    private void initCount() {
        // country[0] is shown as the country label and country[1] is used as the area code. If no
        // country is found, currentCode keeps its previous value.
        String[] country = getCurrentCountry();
        if (country != null) {
            currentCode = country[1];
            tvShowCount.setText(country[0]);
        }
        tvCode.setText("+" + currentCode);
    }

    private String[] getCurrentCountry() {
        // Looks the country up by operator code first. If the code is empty or unmatched, it falls
        // back to the country with id currentId.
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

    private String getMCC() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Prefers the operator code of the registered network, and uses the SIM operator's code
        // when that string is empty.
        String mcc = tm.getNetworkOperator();
        if (!TextUtils.isEmpty(mcc)) {
            return mcc;
        }
        return tm.getSimOperator();
    }

    /**
     * 注册
     */
    private Dialog loadDialog;
    private long dialong_time;

    /**
     * Checks run in this order: phone, code, code length, password, repeat, match. The first
     * failure shows its toast and stops.
     */
    @OnClick(R.id.bt_login)
    public void suimt() {
        String phone = edEmail.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(activity, R.string.regit_error_phone);
            return;
        }
        String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, R.string.regit_error_code);
            return;
        }
        // The code must be exactly 4 characters after trimming, so "123" and "12345" are both
        // rejected.
        if (code.toCharArray().length != 4) {
            ToastUtils.show(activity, R.string.regit_error_code2);
            return;
        }
        // Passwords are not trimmed, unlike phone and code, so spaces count. On any password
        // error, both password fields are cleared.
        String pad = edPwd.getText().toString();
        if (TextUtils.isEmpty(pad)) {
            edPwd.setText("");
            edRepwd.setText("");
            ToastUtils.show(activity, R.string.toast_error02);
            return;
        }
        String repwd = edRepwd.getText().toString();
        if (TextUtils.isEmpty(repwd)) {
            edPwd.setText("");
            edRepwd.setText("");
            ToastUtils.show(activity, R.string.toast_error02);
            return;
        }
        if (!pad.equals(repwd)) {
            edPwd.setText("");
            edRepwd.setText("");
            ToastUtils.show(activity, R.string.toast_error03);
            return;
        }


        if (!NetUtils.isConnected(activity)) {
            ToastUtils.show(activity, R.string.toast_error07);

        } else {
            // The loading dialog is created on the first submit and reused after that.
            if (loadDialog == null) {
                loadDialog = DialogUtils.createSyncDialog(activity);
            }
            loadDialog.show();
            // Resets the start time so the 2-second minimum in onFault and onSuccess applies to
            // this submit.
            dialong_time = System.currentTimeMillis();
            phonePresenter.regitUserForPhone(phone, currentCode, code, pad);
        }
    }


    /*-----------------------------------------------------短信验证码---------------------------------------*/
    CountDownTimer timeTool = null;
    private boolean isTime = false;

    /**
     * 开始计时
     */
    private void startTime() {
        // This guard stops a second send success from creating a second timer alongside the
        // running one.
        if (isTime) {
            return;
        }
        isTime = true;
        // Counts down 60 seconds in 1-second steps. Each tick posts message 4 with the remaining
        // milliseconds, and the finish posts message 5, so button text only changes inside
        // handleMessage.
        timeTool = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mHandler.obtainMessage(4, millisUntilFinished).sendToTarget();
            }

            @Override
            public void onFinish() {
                mHandler.obtainMessage(5).sendToTarget();
            }
        };
        timeTool.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                initSDK();
                break;
            case 2:
                // Success of the send shows a toast and starts the countdown. The button stays
                // disabled until message 5.
                ToastUtils.show(activity, R.string.send_sms_sucess);
                startTime();
                break;
            case 3:
                // Turns the send button back on so the user can retry, then shows the Throwable's
                // text when data carried one.
                if (btSendCode != null) {
                    btSendCode.setText("获取验证码");
                    btSendCode.setEnabled(true);
                }
                if (msg.obj instanceof Throwable) {//展示错误信息
                    ToastUtils.show(activity, ((Throwable) msg.obj).getLocalizedMessage());
                } else {
                    ToastUtils.show(activity, R.string.toast_error09);
                }
                break;
            case 4:
                // Example: 59400 ms remaining shows "59s", because integer division truncates.
                long time = (long) msg.obj;
                if (btSendCode != null) {
                    btSendCode.setText(time / 1000 + "s");
                }
                break;
            case 5:
                // Clearing isTime here lets sendCodeAction and showError act on the button again.
                isTime = false;
                if (btSendCode != null) {
                    btSendCode.setText(R.string.get_coder_bt);
                    btSendCode.setEnabled(true);
                }
                timeTool = null;
                break;
            case 7:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 1, "");
                break;
            case 8:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 1012, "");
                break;
            case 9:
                btSendCode.setText(R.string.get_coder_bt);
                btSendCode.setEnabled(true);
                ToastUtils.show(activity, 101, "");
                break;

        }
        // Returning false lets Handler's own handleMessage run too, which does nothing for a plain
        // Handler.
        return false;
    }

    /*-----------------------------------------------------短信注册监听---------------------------------------*/
    public void onFault(final int error_id, final String msg) {//注册失败
        // Results arriving within 2 seconds of the request are delayed a full 2 seconds, not just
        // the remainder. Example: a failure at 500 ms shows at about 2500 ms, which keeps the
        // dialog visible briefly.
        if (System.currentTimeMillis() - dialong_time > 2000) {
            showError(error_id, msg);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            }, 2000);
        }
    }

    private void showError(final int error_id, final String msg) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // The send button is restored only when no countdown runs, so a failed submit does not cut
        // a running countdown short.
        if (!isTime && btSendCode != null) {
            btSendCode.setText(R.string.get_coder_bt);
            btSendCode.setEnabled(true);
        }
        ToastUtils.show(activity, error_id, msg);
    }

    public void onSuccess() {
        // Uses the same 2-second rule as onFault, posting runnable immediately or after 2000 ms.
        if (System.currentTimeMillis() - dialong_time > 2000) {
            mHandler.post(runnable);
        } else {
            mHandler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Clearing all four inputs also feeds the text-change streams, which disables the send button
     * and the submit button again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            edEmail.setText("");
            edCode.setText("");
            edPwd.setText("");
            edRepwd.setText("");
            ToastUtils.show(activity, R.string.findpwd_phone_sucess_msg);
        }
    };

}
