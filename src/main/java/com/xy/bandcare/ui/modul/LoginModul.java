/*
 * Runs the login screen: it lets the user sign in with an email or mobile number and password, or
 * through QQ, Weibo, Facebook or Twitter. Field input drives an Rx stream that enables the login
 * button once both fields are non-empty. A tap validates the input and hands it to LoginPresenter,
 * while social logins go through LoginApi and its callback listener, which builds a UserInfo and
 * passes it to the same presenter. LoginSuccess and LoginFault close the shared progress dialog on
 * a main-thread Handler. They time it against dialong_time so the dialog stays up about two
 * seconds. The fields isloginging and third_type carry the social-login state between the click
 * and the listener callbacks.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.htpps.LoginApi;
import com.xy.bandcare.system.htpps.impl.OnLoginForOtherListner;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.FindPwdActivity;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.RegitActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.LoginPresenter;

import java.util.HashMap;

import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.StringUtils;
import my.base.library.utils.app.SharedPreferencesUtils;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 登录模块
 */
public class LoginModul extends BaseModul {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_regit)
    Button tvRegit;
    @Bind(R.id.ed_email)
    AppCompatEditText edEmail;
    @Bind(R.id.ed_pwd)
    AppCompatEditText edPwd;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.bt_login)
    AppCompatButton btLogin;
    @Bind(R.id.layout_login)
    RelativeLayout layoutLogin;
    @Bind(R.id.layout_space)
    LinearLayout layoutSpace;
    @Bind(R.id.tv_login_title)
    TextView tvLoginTitle;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_sina)
    ImageView ivSina;
    @Bind(R.id.iv_facebook)
    ImageView ivFacebook;
    @Bind(R.id.iv_twitter)
    ImageView ivTwitter;
    private LoginApi loginApi;

    /**
     * 第三方登录提示框的相关数据
     */
    private Dialog loadDialog = null;
    /**
     * Holds the code of the social platform being used, "01" to "04" for QQ, Weibo, Facebook and
     * Twitter. It is read into UserInfo by getBaseUserInfoFor and reset to null on any failure or
     * cancel.
     */
    private String third_type = null;
    /**
     * Keeps the last submitted account text and password, set in startLogin just before the
     * presenter is called.
     */
    private String email = null;
    private String pad = null;


    /**
     * Set only when the progress dialog is shown. It stays 0 until then, so a fault before any
     * dialog always counts as older than two seconds.
     */
    private long dialong_time = 0;//记录当前弹出对话框的时间

    /**
     * The presenter field initializer has already run by the time this body executes, so
     * onViewAttached receives a ready presenter. The Handler is tied to the activity's main
     * looper, so delayed success and error runnables touch views on the UI thread.
     */
    public LoginModul(BaseActivity activity, View item) {
        super(activity, item);
        presenter.onViewAttached(this);
        mHandler = new Handler(activity.getMainLooper());
    }

    /**
     * Only the social-login path checks and sets this flag. It is cleared on every exit from that
     * flow except a successful one, where navigation ends the screen.
     */
    boolean isloginging = false;// 用于控制第三方登录过程中 ，只能出现一个动作

    /**
     * 第三方登录的回调监听
     */
    private OnLoginForOtherListner loginlistener = new OnLoginForOtherListner() {
        @Override
        public void onLoginSucess(Platform plat, int action, HashMap<String, Object> result) {
            // The platform has already authorized the user here, so its stored profile is turned
            // into a UserInfo and sent through the same presenter login as the password path.
            UserInfo user = getBaseUserInfoFor(plat);
            presenter.login(user);
        }

        @Override
        public void onLoginError(Platform plat, Throwable t) {
            isloginging = false;
            third_type = null;
            // Passing -1 makes showError close the dialog without a toast, since a cancel or
            // platform error needs no server message.
            LoginFault(-1, null);
        }

        @Override
        public void onCancel(Platform plat) {
            isloginging = false;
            third_type = null;
            LoginFault(-1, null);
        }
    };

    private LoginPresenter presenter = new LoginPresenter();

    /**
     * Removing all pending callbacks stops a queued two-second success or error runnable from
     * firing after the views are unbound.
     */
    @Override
    public void unBindView() {
        super.unBindView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (presenter != null){
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        // The first step runs on an io thread and clears the other activities and the current
        // user. Only after it finishes does the UI step run on the main thread, so the login
        // button starts disabled.
        Observable.just("").subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                activity.cleanOtherActivity();
                BaseApp.setCurrn_user(null);
                return Observable.just(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                title.setVisibility(View.GONE);
                btLogin.setTextColor(Color.WHITE);
                btLogin.setEnabled(false);


                btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
                checkCountAndPwd();
            }
        });
    }

    private void checkCountAndPwd() {
        // skip(1) drops the value textChanges emits immediately on subscription. Each stream
        // therefore fires only on a real edit.
        Observable<CharSequence> _emailChangeObservable = RxTextView.textChanges(edEmail).skip(1);
        Observable<CharSequence> _pwdChangeObservable = RxTextView.textChanges(edPwd).skip(1);

        // combineLatest emits only once both streams have fired. For example, typing an email
        // while never touching the password emits nothing and the button stays disabled. After
        // both are edited, clearing either field emits false.
        Observable.combineLatest(_emailChangeObservable, _pwdChangeObservable, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence email, CharSequence pwd) {
                boolean emailValid = !TextUtils.isEmpty(email);
                boolean pwdValid = !TextUtils.isEmpty(pwd);

                return emailValid && pwdValid;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                L.d("是否生效" + aBoolean);
                btLogin.setEnabled(aBoolean);
                if (aBoolean) {
                    btLogin.setBackgroundResource(R.drawable.login_bg);
                } else {
                    btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_forget_pwd, R.id.bt_login, R.id.tv_regit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regit://注册按钮
                Intent intent = new Intent(activity, RegitActivity.class);
                // Registration uses request code 1 and password recovery uses 10.
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.tv_forget_pwd://找回密码
                Intent intent2 = new Intent(activity, FindPwdActivity.class);
                activity.startActivityForResult(intent2, 10);
                break;
            case R.id.bt_login://登录
                startLogin();
                break;
        }
    }

    /**
     * Checks the input in order: the account must be non-empty, then be either a mobile number
     * (type "02") or a valid email (type "01"). Next the password must be non-empty, then the
     * network must be connected. Each failed check shows its own toast and sends no request. An
     * invalid email clears the field before returning.
     */
    private void startLogin() {
        email = edEmail.getText().toString();
        if (!TextUtils.isEmpty(email)) {
            String type = null;
            //判断用户输入的是否是手机
            if (StringUtils.isMobileNO(email)) {
                type = "02";
            } else {
                //判断邮箱的合法性
                if (!StringUtils.isEmail(email)) {
                    edEmail.setText("");
                    ToastUtils.show(activity, R.string.email_error_mgs);
                    return;
                }
                type = "01";
            }
            pad = edPwd.getText().toString();
            if (!TextUtils.isEmpty(pad)) {
                if (!NetUtils.isConnected(activity)) {
                    ToastUtils.show(activity, R.string.toast_error07);
                } else {
                    // The dialog is created once and reused by both password and social logins.
                    // dialong_time marks when it appeared so the result handlers can keep it
                    // visible for about two seconds.
                    if (loadDialog == null) {
                        loadDialog = DialogUtils.createSyncDialog(activity);
                    }
                    loadDialog.show();
                    dialong_time = System.currentTimeMillis();
                    presenter.login(email, pad, type);
                }
            } else {
                edPwd.setText("");
                ToastUtils.show(activity, R.string.toast_error02);
            }
        } else {
            edEmail.setText("");
            ToastUtils.show(activity, R.string.toast_error01);
        }
    }

    /**
     * Resets the social-login state, then shows the error immediately if the dialog has been up
     * for more than 2000 ms. Otherwise it waits a fixed 2000 ms rather than the remaining time.
     * For example, with the dialog shown at t=0 and a fault at t=500, the error appears at t=2500.
     */
    public void LoginFault(final int error_id, final String msg) {
        isloginging = false;
        third_type = null;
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

    /**
     * The -1 id means dismiss only. Any other id is shown as a toast together with msg.
     */
    private void showError(int error_id, String msg) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (error_id != -1) {
            ToastUtils.show(activity, error_id, msg);
        }
    }

    /**
     * Always waits 2000 ms regardless of dialong_time. Users who have already filled in their
     * profile go to MainActivity, and a NetEvent 10002 is posted under the "work_net" tag.
     * Everyone else goes to InitUserInfoActivity. The login activity then finishes.
     */
    public void LoginSuccess(UserInfo userInfo1) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                Intent intent;
                if (SharedPreferencesUtils.getInstance().getIsInitUserinf()) {
                    intent = new Intent(activity, MainActivity.class);
                    EventBus.getDefault().post(new NetEvent(10002), "work_net");
                } else {
                    intent = new Intent(activity, InitUserInfoActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }, 2000);

    }

    /**
     * 第三方登录按钮的点击事件
     */
    @OnClick({R.id.iv_qq, R.id.iv_sina, R.id.iv_twitter, R.id.iv_facebook})
    public void onloginForOther(View v) {
        // A click while a social login is pending is ignored, so only one platform flow runs at a
        // time.
        if (!isloginging) {
            isloginging = true;
            String platformName = null;

            if (v.getId() == R.id.iv_qq) {
                platformName = QQ.NAME;
                third_type = "01";
            } else if (v.getId() == R.id.iv_sina) {
                platformName = SinaWeibo.NAME;
                third_type = "02";
            } else if (v.getId() == R.id.iv_facebook) {
                platformName = Facebook.NAME;
                third_type = "03";
            } else if (v.getId() == R.id.iv_twitter) {
                platformName = Twitter.NAME;
                third_type = "04";
            }
            loginApi = new LoginApi(activity, loginlistener);
            loginApi.setPlatform(platformName);
            int ret = loginApi.startLogin();
            // A return of 0 means the platform flow has started and the listener will report back,
            // so the dialog is shown. A return of 1 just clears the flag. A return of 2 clears it
            // and shows a third-party error toast. Other values leave the flag set.
            switch (ret) {
                case 0:
                    if (loadDialog == null) {
                        loadDialog = DialogUtils.createSyncDialog(activity);
                    }
                    loadDialog.show();
                    dialong_time = System.currentTimeMillis();
                    break;
                case 1:
                    isloginging = false;
                    break;
                case 2:
                    isloginging = false;
                    ToastUtils.show(activity, R.string.login_thind_error);
                    break;
            }
        }
    }


    /**
     * 设置用户信息
     */
    private UserInfo getBaseUserInfoFor(Platform plat) {
        UserInfo user = new UserInfo();
        user.setThird_type(third_type);
        // The platform's user id is stored in the email field and serves as the account key for
        // the third-party login.
        user.setEmail(plat.getDb().getUserId());
        String userName = plat.getDb().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Nicknames over 20 characters are cut down. If the character count equals the byte
            // count in the default charset, the name is treated as single-byte and keeps 20
            // characters, otherwise 10. For example, 25 ASCII characters keep 20, while 25
            // characters containing any Chinese character keep 10.
            if (userName.length() <= 20) {
                user.setNickname ( userName);
            } else {
                if (userName.length() == userName.getBytes().length) {
                    user.setNickname ( userName.substring(0, 20));
                } else {
                    user.setNickname ( userName.substring(0, 10));
                }
            }
        }

        int sexValue = 0;
        String sex = plat.getDb().getUserGender();
        // An exact "m" maps to 0 and any other non-empty value to 1. A null or empty gender keeps
        // the default 0.
        if (!TextUtils.isEmpty(sex))
            if (sex.equals("m")) {
                sexValue = 0;
            } else {
                sexValue = 1;
            }
        user.setSex ( sexValue);
        user.setLogo ( plat.getDb().getUserIcon());
        return user;
    }

    private Handler mHandler;
}
