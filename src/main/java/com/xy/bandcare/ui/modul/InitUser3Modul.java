/*
 * Collects a run goal from a five-row wheel starting at 8000, sets the situps goal to 50, and
 * sends the current user to InitUserInfo1Presenter while a sync dialog is showing. onSucees and
 * onFail, the two public result methods, post their work to a Handler on the activity's main
 * looper. Success waits 2000 ms, dismisses the dialog, opens MainActivity and finishes. Failure
 * dismisses the dialog and shows a toast, waiting 2000 ms when it arrives within 2000 ms of the
 * dialog appearing. unBindView removes every pending post and releases the presenter, so no
 * delayed runnable runs after teardown.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.InitUserInfo1Presenter;

import java.util.ArrayList;

import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;

public class InitUser3Modul extends BaseModul {
    @Bind(R.id.top)
    View view;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_weight)
    AppCompatTextView tvWeight;
    @Bind(R.id.wheel_weight)
    WheelView wheelgogal;
    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    @Bind(R.id.init_bt)
    AppCompatButton initBt;
    private int gogal;
    private ArrayList<String> sportlist;
    private Dialog loadDialog;
    private UserInfo user = BaseApp.getCurrn_user();
    private InitUserInfo1Presenter presenter;
    private Handler mHandler;

    public InitUser3Modul(BaseActivity activity, View item) {
        super(activity, item);
        // The situps goal is fixed at 50 here, before any view exists; no control on this screen
        // changes it.
        user.setSitups_gogal(50);
        // Default run goal, used only to place the wheel at start; the click handler replaces it
        // with the chosen value.
        gogal = 8000;
        sportlist = ConversionTool.getSportGogalList();
        presenter = new InitUserInfo1Presenter();
        presenter.onViewAttached(this);
        // Posting through a main-looper handler lets onFail and onSucees touch the dialog and
        // start activities on the UI thread, whichever thread calls them.
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        // Passing null removes every pending runnable, including the 2000 ms success and failure
        // posts, so none fires after the module is unbound.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        view.setBackgroundResource(R.color.backgound_color);
        wheelgogal.setVisibleItems(5);
        wheelgogal.setViewAdapter(new DataWheelAdapter(activity, sportlist));
        // getSportGogaLIndex maps 8000 to a row of sportlist so the wheel opens on that goal.
        wheelgogal.setCurrentItem(ConversionTool.getSportGogaLIndex(gogal));
        initBt.setText(R.string.complete_bt);
    }

    @OnClick({R.id.iv_left, R.id.init_bt})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            exit();
        } else if (view.getId() == R.id.init_bt) {
            // The selected row is mapped back to a goal value before it is stored on the user.
            gogal = ConversionTool.getShowSportGogal(wheelgogal.getCurrentItem());
            user.setRun_gogal(gogal);
            compleUserInfo();
        }
    }

    /**
     * Time at which the dialog was last shown; 0 until compleUserInfo first runs.
     */
    private long dialong_time = 0L;

    private void compleUserInfo() {
        // The dialog is created once and reused, so a retry after a failure shows the same dialog
        // again.
        if (loadDialog == null) {
            loadDialog = DialogUtils.createSyncDialog(activity);
        }
        loadDialog.show();
        // Stamped after show, so onFail measures from when the dialog appeared.
        dialong_time = System.currentTimeMillis();
        presenter.inituserinfo(user);
    }

    @Override
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }


    public void onFail(final int error_id, final String msg) {
        // The delay is a full 2000 ms, not the time left: a failure 500 ms after the dialog
        // appears shows at about 2500 ms, while one arriving 3000 ms after shows at once.
        if (System.currentTimeMillis() - dialong_time > 2000) {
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
            }, 2000);
        }

    }

    private void showError(int error_id, String msg) {
        // The check skips dismissing a dialog that was never created or is already gone.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        ToastUtils.show(activity, error_id, msg);
    }

    public void onSucees() {
        // Success always waits 2000 ms, whatever time has passed. The dialog is dismissed
        // first, and finish() closes the activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }, 2000);

    }
}
