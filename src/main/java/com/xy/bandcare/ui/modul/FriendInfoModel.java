/*
 * Drives the friend detail screen. The constructor resolves a friend record from the id in the
 * launching intent, prepares display data and attaches a FriendInfoPresenter, and initShowUi later
 * fills the header, last-reminder label and list. Tapping the reminder button opens an input
 * dialog, at most once per hour, and the chosen text is sent through the presenter behind a
 * loading dialog. reminderForSuccess or onFault then close that dialog and either update the label
 * or show an error. The avatar and data icons open other screens, and the back arrow cancels the
 * activity.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowFriendInfoDataClass;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.consts.Consts;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.BigImageLogoActivity;
import com.xy.bandcare.ui.activity.FriendHositorActivity;
import com.xy.bandcare.ui.adapter.FriendInfoAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.dialog.inputReminderDialog;
import com.xy.bandcare.ui.presenter.FriendInfoPresenter;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.NetUtils;
import my.base.library.utils.ble.utils.BleDataleTool;
import my.base.library.utils.picasso.PicassoUtils;

public class FriendInfoModel extends BaseModul {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_logo)
    CircleImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.bt_reminder_drink)
    Button btReminderDrink;
    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.tv_last_time)
    TextView tvLastTime;
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;

    FriendInfo info = null;
    private Handler mHandler;

    FriendInfoAdapter adapter;


    public FriendInfoModel(BaseActivity activity, View item) {
        super(activity, item);
        // An id of 0 is treated as no friend selected, since 0 is also the default returned when
        // the extra is absent.
        long friend_id = activity.getIntent().getLongExtra(Consts.FRIEND_INFO, 0);
        if (friend_id == 0) {
            // Returning here leaves presenter and mHandler unset, which is why unBindView checks
            // presenter for null.
            exit();
            return;
        }
        info = DataManager.getInstantce().getFriendInfoController().getFriendInfoForId(friend_id);
        if (info == null) {
            exit();
            return;
        }
        showdata = DecideUtils.getFriendInfoForShow(info);
        remindTimeFormat = activity.getResources().getString(R.string.friend_last_remind_time);

        presenter = new FriendInfoPresenter();
        presenter.onViewAttached(this);

        // Bound to the main looper so onFault can post showError to the UI thread whichever thread
        // calls it.
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        recyclerlist.setLayoutManager(new LinearLayoutManager(activity));
        title.setText(R.string.title_friend_info);
        ivRight.setImageResource(R.drawable.data_icon);
        ivRight.setVisibility(View.VISIBLE);
        initFriendInfo();
        initReminder();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new FriendInfoAdapter(showdata);
        recyclerlist.setAdapter(adapter);
    }

    private void initReminder() {
        // INVISIBLE rather than GONE keeps the label's space in the layout when no reminder is
        // shown.
        if (showdata.isshowreminder) {
            tvLastTime.setVisibility(View.VISIBLE);
            String time = BleDataleTool.getShowDataTime(activity, showdata.showreminder);
            // remindTimeFormat is the friend_last_remind_time resource, filled here with the
            // formatted reminder time.
            tvLastTime.setText(String.format(remindTimeFormat, time));
        } else {
            tvLastTime.setVisibility(View.INVISIBLE);
        }

        btReminderDrink.setOnClickListener(sendListener);
    }

    private void initFriendInfo() {
        int icon_id = DecideUtils.getUserSexIconID(info.getSex());
        String logo = info.getLogo();
        // With no logo path the sex-based icon is shown directly. Otherwise PicassoUtils loads the
        // path into ivLogo and is given the same icon id for both of its extra image arguments.
        if (logo == null || logo.isEmpty()) {
            ivLogo.setImageResource(icon_id);
        } else {
            PicassoUtils.dispaly(activity, logo, icon_id, icon_id, ivLogo);
        }
        tvName.setText(DecideUtils.getNickName(info.getNickname() + ""));

    }

    @OnClick(R.id.iv_logo)
    public void UserLogo() {
        Intent intent = new Intent(activity, BigImageLogoActivity.class);
        // The viewer receives the raw logo path, which may be null or empty, plus the sex value.
        intent.putExtra("logo_path", info.getLogo());
        intent.putExtra("user_sex", info.getSex());
        activity.startActivityForResult(intent, 0);
    }

    @OnClick(R.id.iv_left)
    @Override
    public void exit() {
        // Returns the launching intent unchanged with RESULT_CANCELED. The constructor also calls
        // this when the friend can't be loaded.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    @OnClick(R.id.iv_right)
    public void toFriendData() {
        Intent intent = new Intent(activity, FriendHositorActivity.class);
        // The whole FriendInfo record travels as an intent extra, which requires it to be
        // Serializable or Parcelable. Results come back under request code 15.
        intent.putExtra("currnt_friend_info", info);
        activity.startActivityForResult(intent, 15);
    }

    /**************************************************以下是交互逻辑*****************************************************************/
    private FriendInfoPresenter presenter;

    private Dialog loadDialog = null;
    private long dialong_time;

    private inputReminderDialog dialogReminder = null;

    /**
     * 点击发送
     */
    private View.OnClickListener sendListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            long curret_time = System.currentTimeMillis();
            // One-hour limit: 1 * 60 * 60 * 1000 = 3,600,000 ms. A reminder sent 30 minutes ago
            // (1,800,000 ms) shows the friend_reminder_time toast and stops here.
            if (curret_time - info.getReminder_time() < 1 * 60 * 60 * 1000) {
                ToastUtils.show(activity, R.string.friend_reminder_time);
                return;
            }

            // The input dialog is built on first use and reused on later taps.
            if (dialogReminder == null) {
                dialogReminder = new inputReminderDialog(activity, sendPopListener);

            }
            dialogReminder.show();
        }

    };


    View.OnClickListener sendPopListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The input dialog is dismissed before any check, so with no network the user is left
            // on the detail screen with only a toast.
            if (dialogReminder != null) {
                dialogReminder.dismiss();
            }
            if (!NetUtils.isConnected(activity)) {
                ToastUtils.show(activity, R.string.net_error12);
                return;
            }
            // The reminder text comes from the tag of the view clicked inside the input dialog; an
            // empty tag sends nothing.
            String reminder = v.getTag().toString();
            if (reminder == null | reminder.isEmpty()) {
                return;
            }

            if (loadDialog == null) {
                loadDialog = DialogUtils.createSyncDialog(activity);
            }
            loadDialog.show();
            // Records when the loading dialog appeared; onFault compares against this to decide
            // how soon to show an error.
            dialong_time = System.currentTimeMillis();
            presenter.reminderSport(info, reminder, activity.getResources().getString(R.string.app_smart_name));
        }

    };


    public void reminderForSuccess() {
        // Stores now as the friend's reminder time and persists it, so the one-hour check in
        // sendListener counts from this send.
        info.setReminder_time(System.currentTimeMillis());
        DataManager.getInstantce().getFriendInfoController().update(info);
        int[] show = BleDataleTool.getDataAndTimeFor(info.getReminder_time());
        tvLastTime.setVisibility(View.VISIBLE);
        // Only the second element of the array from getDataAndTimeFor is passed to getShowDataTime
        // for the label.
        tvLastTime.setText(String.format(remindTimeFormat, BleDataleTool.getShowDataTime(activity, show[1])));
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Reports a failed send. If the loading dialog has been up more than 2000 ms the error is
     * posted at once; otherwise it is posted after a fixed further 2000 ms. For example, a fault
     * 500 ms after sending appears about 2500 ms after the dialog opened.
     */
    public void onFault(final int error_id, final String msg) {
        if (System.currentTimeMillis() - dialong_time > 2 * 1000) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);

                }
            });
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            }, 2 * 1000);
        }

    }

    private void showError(int error_id, String msg) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        ToastUtils.show(activity, error_id, msg);
    }

    /**
     * Display data derived from info in the constructor. It feeds the list adapter and decides
     * whether the last-reminder label is visible.
     */
    ShowFriendInfoDataClass showdata;
    String remindTimeFormat;
}
