/*
 * Drives the About screen: it shows the version name, marks the update tip when the cached
 * AppDownload version is newer than the installed one, and opens the feedback or help screens.
 * Tapping the update row shows a sync dialog and asks aboutPresenter for the download URL. The
 * presenter's result arrives in onFault or onSuccessfule. A success result is saved through
 * DataManager and may start an UpdateAppTool download, whose callbacks dismiss the dialog. All UI
 * work from these callbacks is posted to mHandler on the main looper.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AppDownload;
import com.xy.bandcare.data.jsonclass.getFileUrl;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.system.utils.UpdateAppTool;
import com.xy.bandcare.ui.activity.FeedActivity;
import com.xy.bandcare.ui.activity.HelpActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.aboutPresenter;

import my.base.library.utils.app.AppUtils;

public class AboutModul extends BaseModul implements UpdateAppTool.onUpdateAppListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.layout_feed)
    RelativeLayout layoutFeed;
    @Bind(R.id.tv_checkupdate)
    TextView tvCheckupdate;
    @Bind(R.id.update_tips)
    ImageView updateTips;
    @Bind(R.id.layout_update)
    RelativeLayout layoutUpdate;
    @Bind(R.id.layout_help)
    RelativeLayout layoutHelp;
    private Dialog loadDialog;
    private Dialog downloadDialog;
    private AppDownload appinfo;
    /**
     * Time in milliseconds when the sync dialog was last shown; onFault measures elapsed time from
     * it.
     */
    private long dialong_time;
    aboutPresenter presenter;
    UpdateAppTool tools;

    private Handler mHandler;
    public AboutModul(BaseActivity activity, View item) {
        super(activity, item);
        // Bound to the main looper, so every Runnable posted below touches views on the main
        // thread, whichever thread invokes the callbacks.
        mHandler = new Handler(activity.getMainLooper());
        presenter = new aboutPresenter();
        // The presenter is attached at construction and detached in unBindView through
        // onDestroyed.
        presenter.onViewAttached(this);
        // This modul is the tool's listener, which is how onScuees, onFalut and haveApp get
        // called.
        tools = new UpdateAppTool(this);
    }

    @Override
    public void unBindView() {
        // The base unbinding runs first, then the presenter is released if one exists.
        super.unBindView();
        if (presenter != null){
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.about_title);

        layoutFeed.setOnClickListener(listener);
        layoutHelp.setOnClickListener(listener);
        layoutUpdate.setOnClickListener(listener);
        // Shows the tip only when a cached record exists and its version is larger than the
        // installed version code; for example, 12 installed and 13 cached shows it, while 13 and
        // 13 hides it.
        appinfo = DataManager.getInstantce().getAppInfoController().getAppInfo();
        if (appinfo != null){
            int version = AppUtils.getVersionCode(activity);
            if (version < appinfo.getVersion()) {
                updateTips.setVisibility(View.VISIBLE);
            } else {
                updateTips.setVisibility(View.GONE);
            }
        }else {
            updateTips.setVisibility(View.GONE);
        }


        // The version string resource is used as a format pattern, with the installed version name
        // as its argument.
        String str = activity.getResources().getString(R.string.about_version);
        String v = AppUtils.getVersionName(activity);
        tv1.setText(String.format(str,v));
    }


    @Override
    @OnClick(R.id.iv_left)
    public void exit(){
        // Finishing with RESULT_CANCELED gives the caller back its own launching Intent.
        activity.setResult(Activity.RESULT_CANCELED,activity.getIntent());
        activity.finish();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            // Feedback and help each build an Intent. The update row starts a check instead and
            // leaves intent null, so no activity is launched for it.
            switch (v.getId()){
                case R.id.layout_feed:
                    intent = new Intent(activity,FeedActivity.class);
                    break;
                case R.id.layout_update:
                    checkUpdateForApp();
                    break;
                case R.id.layout_help:
                    intent = new Intent(activity,HelpActivity.class);
                    break;
            }
            if (intent != null){
                activity.startActivityForResult(intent,0);
                activity.overridePendingTransition(R.anim.activity_men_in,R.anim.activity_men_out);
            }
        }
    };

    private void checkUpdateForApp(){
        if (loadDialog == null){
            loadDialog = DialogUtils.createSyncDialog(activity);
        }
        loadDialog.show();
        dialong_time = System.currentTimeMillis();
        loadDialog.show();
        // The request sends the current user's access value and the app name string resource.
        presenter.getApkDownloadUrl(BaseApp.getCurrn_user().getAccess(),activity.getString(R.string.app_smart_name));
    }

    /**
     * An error shown too soon would make the dialog flash, so faults arriving within 2000 ms of
     * the dialog appearing are delayed a full 2000 ms. For example, shown at 10000 and failing at
     * 11500 gives an elapsed 1500, so the error appears at 13500. Failing at 12500 gives an
     * elapsed 2500, so it is posted at once.
     */
    public void onFault(final int error_id, final String msg){
        long time = System.currentTimeMillis();
        long last_time = time - dialong_time;
        if (last_time > 2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id, msg);
                }
            },2000);
        }
    }

    /**
     * The dialog is dismissed only if it is still showing, so a repeated fault does not act on a
     * closed dialog.
     */
    private void showError(int error_id, String msg) {
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity,error_id,msg);
    }

    public void onSuccessfule(getFileUrl fileUrl){
        // Any status other than "0" is handled as nothing to update, with the same success toast.
        if (!fileUrl.getStatus().equals("0")){
            showSuccess();
            return;
        }
        // Without a cached record, a new one is filled from the response and persisted, so the
        // next initShowUi sees the new version.
        if (appinfo == null){
            appinfo = new AppDownload();
        }

        appinfo.setFile_url(fileUrl.getFile_url());
        appinfo.setVersion(fileUrl.getVersion());
        appinfo.setUpdate_time(fileUrl.getUpdate_time());

        DataManager.getInstantce().getAppInfoController().saveAppInfo(appinfo);

        boolean isupdate = false;
        if (appinfo != null){
            int version = AppUtils.getVersionCode(activity);
            if (version < appinfo.getVersion()) {
                updateTips.setVisibility(View.VISIBLE);
                isupdate = true;
            } else {
                updateTips.setVisibility(View.GONE);
                isupdate = false;
            }
        }

        // When the version is newer, the dialog stays open until an UpdateAppTool callback
        // dismisses it; otherwise showSuccess closes it.
        if (isupdate){
            tools.startUpdateDownload(activity);
        }else {
            showSuccess();
        }
    }

    private void showSuccess(){
        // After a 1000 ms delay, the dialog closes, the tip is hidden and a toast is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()){
                    loadDialog.dismiss();
                }
                updateTips.setVisibility(View.GONE);
                ToastUtils.show(activity,R.string.toast_msg01);
            }
        },1000);
    }


    @Override
    public void onScuees() {
        // Closing the dialog is all that happens on both success and failure of the tool.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()){
                    loadDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onFalut() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()){
                    loadDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void haveApp() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()){
                    loadDialog.dismiss();
                }

                if (downloadDialog == null){
                    downloadDialog = DialogUtils.startDownloadAppDialog(activity,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tools.startDownApp();
                            dialog.dismiss();
                        }
                    });
                }
                downloadDialog.show();
            }
        });
    }


}
