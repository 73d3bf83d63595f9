/*
 * Runs the feedback screen. sendFeed checks the typed text and the network, shows a progress
 * dialog, and hands the text with the user's access value to feedPresenter. The presenter reports
 * back through onFault or onSuccessForFriendList. Both route the result onto a main-thread
 * Handler, holding it back when it arrives within two seconds of sending, then dismiss the dialog
 * and show a toast. unBindView drops pending posts and calls the presenter's onDestroyed.
 */
package com.xy.bandcare.ui.modul;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.feedPresenter;

import my.base.library.utils.NetUtils;
import my.base.library.utils.StringUtils;

public class FeedModul extends  BaseModul{

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    TextView ivRight;
    @Bind(R.id.ed_content)
    EditText edContent;

    private feedPresenter presenter;
    private long loadtime;
    private Dialog loadDialog;
    private Handler mHandler;

    public FeedModul(BaseActivity activity, View item) {
        super(activity, item);
        presenter=new feedPresenter();
        // The presenter gets this module as its view so that it can call onFault and
        // onSuccessForFriendList.
        presenter.onViewAttached(this);
        // Bound to the main looper so that results delivered on any thread are shown on the UI
        // thread.
        mHandler=new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        // Clears every pending post, including delayed result toasts.
        mHandler.removeCallbacksAndMessages(null);
        if(presenter!=null) {
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.about_send_feed);
        ivRight.setText(R.string.about_send_feed_sumit);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        activity.setResult(0, activity.getIntent());
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_men_back_in, R.anim.activity_men_back_out);
    }

    @OnClick(R.id.iv_right)
    public void sendFeed() {
        String context=edContent.getText().toString();
        // Checks run in order: empty text, then isAccordUserName, then the network. Only the last
        // path sends.
        if(!TextUtils.isEmpty(context)){
            if(StringUtils.isAccordUserName(context)){
                if(NetUtils.isConnected(activity)) {
                    // The dialog is created on the first send and reused afterwards.
                    if(loadDialog==null){
                        loadDialog= DialogUtils.createSyncDialog(activity);
                    }
                    loadDialog.show();
                    // The send time lets onFault and onSuccessForFriendList decide whether to
                    // delay.
                    loadtime=System.currentTimeMillis();
                    presenter.sendFeedbackUrl(BaseApp.getCurrn_user().getAccess(),context);
                }else {
                    ToastUtils.show(activity,R.string.toast_error07);
                }
            }else {
                // Text that fails isAccordUserName is cleared before the toast is shown.
                edContent.setText("");
                ToastUtils.show(activity,R.string.toast_error11);
            }
        }else {
            ToastUtils.show(activity,R.string.toast_error06);
        }

    }

    public void onFault(final int error_id, final String msg) {
        // The delay is a full 2000 ms, not the remainder. A fault at 500 ms shows at about 2500
        // ms, while one at 2500 ms shows at once.
        if((System.currentTimeMillis()-loadtime)>2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2000);
        }
    }

    /**
     * The dialog is dismissed only if it exists and is still showing.
     */
    private void showError(int error_id, String msg) {
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity,error_id,msg);
    }

    private void showSucces(){
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity,R.string.feed_success);
    }

    public void onSuccessForFriendList(String status) {
        // status must be a decimal integer, because Integer.parseInt throws NumberFormatException
        // otherwise, before anything is posted.
        final int msg=Integer.parseInt(status);
        // A value of 0 means success. Any other value is passed to showError as the message id,
        // with no text, under the same 2000 ms rule.
        if(msg==0) {
            if ((System.currentTimeMillis() - loadtime) > 2000) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSucces();
                    }
                });
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSucces();
                    }
                }, 2000);
            }
        }else {
            if ((System.currentTimeMillis() - loadtime) > 2000) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showError(msg,null);
                    }
                });
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showError(msg,null);
                    }
                }, 2000);
            }
        }
    }
}
