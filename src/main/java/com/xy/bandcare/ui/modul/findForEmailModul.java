/*
 * Runs a password-recovery-by-email screen. The submit button stays disabled until the email field
 * has text. A click checks the text and the network, shows a loading dialog and passes the email
 * to findEmailPresenter, which reports back through onSuccess or onFault. Both callbacks go
 * through a main-looper Handler so the dialog stays up for a while. unBindView clears pending
 * posts, dismisses the dialog and detaches the presenter.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.findEmailPresenter;

import my.base.library.ui.view.EmailAutoCompleteTextView;
import my.base.library.utils.NetUtils;

import rx.functions.Action1;

public class findForEmailModul extends BaseModul {

    @Bind(R.id.ed_email)
    EmailAutoCompleteTextView edEmail;
    @Bind(R.id.bt_login)
    AppCompatButton btLogin;
    private findEmailPresenter presenter;
    private Dialog loadDialog;
    /**
     * Time in milliseconds when the loading dialog was last shown. It stays 0 before the first
     * submit, so the elapsed time is huge and any result shows at once.
     */
    private long dialong_time;
    private Handler mHandler;
    /**
     * Success handling is held in one field so that removeCallbacksAndMessages in unBindView can
     * cancel it. Clearing the text fires the text watcher, which disables the button again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            if (edEmail != null) {
                edEmail.setText("");
            }
            ToastUtils.show(activity, R.string.findpwd_sucess_msg);
        }
    };


    public findForEmailModul(BaseActivity activity, View item) {
        super(activity, item);
        // The Handler uses the main looper, so delayed results touch views on the UI thread.
        mHandler = new Handler(activity.getMainLooper());
        presenter = new findEmailPresenter();
        presenter.onViewAttached(this);
    }

    @Override
    public void unBindView() {
        super.unBindView();
        // Drops delayed success or error runnables so they cannot act on the dialog after
        // unbinding.
        mHandler.removeCallbacksAndMessages(null);
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        btLogin.setEnabled(false);
        btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
        // textChanges emits the current text as soon as it is subscribed; skip(1) ignores that
        // first emission because the disabled state was already set above.
        RxTextView.textChanges(edEmail)
                .skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (!TextUtils.isEmpty(charSequence)) {
                            if (btLogin != null) {
                                btLogin.setEnabled(true);
                                btLogin.setBackgroundResource(R.drawable.login_bt_normal);
                            }
                        } else {
                            if (btLogin != null) {
                                btLogin.setEnabled(false);
                                btLogin.setBackgroundResource(R.drawable.login_bt_noeable);
                            }
                        }
                    }
                });
    }

    public void onFault(final int error_id, final String msg) {
        // if the loading dialog was shown less than two seconds ago, delay the result
        if (System.currentTimeMillis() - dialong_time > 2000) {
            showError(error_id, msg);
        } else {
            // The delay is a full 2000 ms, not the time left. A fault that arrives 300 ms after
            // the dialog appeared is shown at about 2300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            }, 2000);
        }
    }

    private void showError(int error_id, String msg) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        ToastUtils.show(activity, error_id, msg);
    }

    public void onSuccess() {
        // Same timing rule as onFault. A success at 500 ms runs the runnable at about 2500 ms, and
        // a success at 3000 ms runs it on the next loop pass.
        if (System.currentTimeMillis() - dialong_time > 2000) {
            mHandler.post(runnable);
        } else {
            mHandler.postDelayed(runnable, 2000);
        }
    }

    @OnClick(R.id.bt_login)
    public void suimt() {
        // Trimming makes a whitespace-only entry count as empty, so it gets toast_error01.
        String email = edEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email)) {
            if (!NetUtils.isConnected(activity)) {
                ToastUtils.show(activity, R.string.toast_error07);
            } else {
                // The dialog is created once and reused on later submits.
                if (loadDialog == null) {
                    loadDialog = DialogUtils.createSyncDialog(activity);
                }
                loadDialog.show();
                // The time is recorded after show and before the request, so both callbacks
                // measure from the moment the dialog appeared.
                dialong_time = System.currentTimeMillis();
                presenter.findPwdForEmail(email);
            }
        } else {
            ToastUtils.show(activity, R.string.toast_error01);
        }
    }

}
