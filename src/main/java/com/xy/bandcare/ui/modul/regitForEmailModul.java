/*
 * Drives an email registration form: the submit button stays disabled until all three fields hold
 * text, and input is checked on submit before email and password go to the presenter created and
 * attached in the constructor. Submitting shows a loading dialog and records when it appeared.
 * onFault and onSuccess both dismiss that dialog. onFault may wait so the dialog stays up for
 * about two seconds, and onSuccess saves the login before opening InitUserInfoActivity. unBindView
 * cancels pending delayed errors and destroys the presenter.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.RegitEmailPresenter;

import my.base.library.ui.view.EmailAutoCompleteTextView;
import my.base.library.utils.NetUtils;
import my.base.library.utils.app.SharedPreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class regitForEmailModul extends BaseModul {

    public regitForEmailModul(BaseActivity context,View view) {
        super(context,view);
        // Handler on the main looper, so delayed error toasts run on the UI thread.
        mHandler = new Handler(context.getMainLooper());
        presenter = new RegitEmailPresenter();
        presenter.onViewAttached(this);
    }

    @Bind(R.id.ed_email)
    EmailAutoCompleteTextView edEmail;
    @Bind(R.id.ed_pwd)
    AppCompatEditText edPwd;
    @Bind(R.id.ed_rwpwd)
    AppCompatEditText edRwpwd;
    @Bind(R.id.bt_login)
    AppCompatButton btLogin;
    private RegitEmailPresenter presenter;
    private Dialog loadDialog;
    /**
     * Time in ms when the loading dialog was last shown; onFault measures against it.
     */
    private long dialong_time;
    private Handler mHandler;

    @Override
    public void unBindView() {
        super.unBindView();
        // Drops a showError still queued by onFault, so it cannot toast after the module is
        // unbound.
        mHandler.removeCallbacksAndMessages(null);
        if(presenter!=null){
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        //初始化
        btLogin.setEnabled(false);
        btLogin.setBackgroundResource(R.drawable.login_bt_noeable);

        // skip(1) drops the current text that textChanges emits on subscribe, and combineLatest
        // emits only after every source has emitted. So the button stays disabled until each of
        // the three fields has been edited at least once, even if a field is prefilled.
        Observable<CharSequence> emailchange = RxTextView.textChanges(edEmail).skip(1);
        Observable<CharSequence> pwdchange = RxTextView.textChanges(edPwd).skip(1);
        Observable<CharSequence> repwdchange = RxTextView.textChanges(edRwpwd).skip(1);

        Observable.combineLatest(emailchange, pwdchange, repwdchange, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence emial, CharSequence pwd, CharSequence repwd) {
                boolean emailBoolean = !TextUtils.isEmpty(emial);
                boolean pwdBoolean = !TextUtils.isEmpty(pwd);
                boolean repwdBoolean = !TextUtils.isEmpty(repwd);
                return emailBoolean&&pwdBoolean&&repwdBoolean;
            }
        })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // btLogin can be null once the binder's unbind has run, and text events
                        // may still reach this subscriber.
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
    }



    public void onFault(final int error_id, final String msg) {
        // Within 2000 ms of the dialog appearing, the error is delayed a full 2000 ms, not just
        // the remainder: a fault at 500 ms shows at about 2500 ms, while one at 2500 ms shows at
        // once.
        if (System.currentTimeMillis()-dialong_time>2000){
            showError(error_id, msg);
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            },2000);
        }
    }

    /**
     * Dismisses the loading dialog if it is showing, then toasts the error id and message.
     */
    private void showError(final int error_id, final String msg){
        if (loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity,error_id,msg);
    }

    public void onSuccess(final UserInfo user) {
        // The storage writes run on an io thread, and the result moves back to the main thread
        // before the dialog is touched and the activity is started.
        Observable.just(user)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<UserInfo, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(UserInfo userInfo) {
                        //为软件设登录值，默认为登录状态，记住邮箱，用户资料尚未完善
                        DataManager.getInstantce().getUserController().saveLoginStatu(userInfo);
                        BaseApp.setCurrn_user(userInfo);
                        // Marks user info as not yet filled in, which fits the switch to
                        // InitUserInfoActivity below.
                        SharedPreferencesUtils.getInstance().saveIsInitUserinf(false);
                        SharedPreferencesUtils.getInstance().saveLoginUserEmail(userInfo.getEmail());
                        SharedPreferencesUtils.getInstance().saveLoginStatus(true);
                        return Observable.just(userInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        if (loadDialog!=null&&loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }
                        Intent intent = new Intent(activity, InitUserInfoActivity.class);
                        // NEW_TASK with CLEAR_TASK replaces the task's activities, so back cannot
                        // return to registration; finish() closes this one too.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
    }




    @OnClick(R.id.bt_login)
    public void suimt() {
        // The email is trimmed, but the passwords are compared as typed, so spaces count.
        String email = edEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            ToastUtils.show(activity,R.string.toast_error01);
            return;
        }

        String pad = edPwd.getText().toString();
        if (TextUtils.isEmpty(pad)){
            edPwd.setText("");
            edPwd.setText("");
            ToastUtils.show(activity,R.string.toast_error02);
            return;
        }

        String repwd = edRwpwd.getText().toString();
        if (TextUtils.isEmpty(repwd)){
            edPwd.setText("");
            edPwd.setText("");
            ToastUtils.show(activity,R.string.toast_error02);
            return;
        }

        // Only matching, non-empty passwords proceed, and only when a network is connected.
        if (pad.equals(repwd)){
            if (!NetUtils.isConnected(activity)) {
                ToastUtils.show(activity, R.string.toast_error07);
                return;
            }
            // The dialog is created once and reused across submits.
            if (loadDialog == null) {
                loadDialog = DialogUtils.createSyncDialog(activity);
            }
            loadDialog.show();
            // Timestamp taken right after show; it is the reference for onFault's 2000 ms check.
            dialong_time = System.currentTimeMillis();
            presenter.regitUserForEmail(email, pad);
        }else{
            // A mismatch clears both password fields and reports the error.
            edPwd.setText("");
            edRwpwd.setText("");
            ToastUtils.show(activity,R.string.toast_error03);
            return;
        }
    }
}
