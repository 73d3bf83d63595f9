/*
 * Builds a share card showing the current user's avatar and name, a sport or sleep summary for one
 * day, and a horizontal row of share targets. The constructor reads "share_type" and "share_obj"
 * from the launching intent and finishes the activity when either is missing. initShowUi then
 * fills the header, the data grid and the share row. Tapping a share target passes its tag through
 * a storage permission check on newer systems before shareForApp hands the main layout to the
 * chosen platform. Case 5 instead turns that layout into a file path and shares it through the
 * Tencent QQ API.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.ShareUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.adapter.ShareAdapter;
import com.xy.bandcare.ui.adapter.SleepDataAdpter;
import com.xy.bandcare.ui.adapter.SportDataAdpter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.io.Serializable;
import java.util.HashMap;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.StringUtils;
import my.base.library.utils.permission.PermissionsChecker;
import my.base.library.utils.picasso.PicassoUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShareDataModul extends BaseModul {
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
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;
    @Bind(R.id.show_data)
    LinearLayout showData;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_botton)
    LinearLayout layoutBotton;
    @Bind(R.id.main)
    RelativeLayout main;
    /**
     * Holds 0 for sport, 1 for sleep, or -1 when the intent has no "share_type" extra. initData
     * draws nothing for any other value.
     */
    private int type;
    /**
     * Read from ConversionTool.getShowDistanceType and passed to the date formatting in initData.
     */
    private boolean unit;
    /**
     * The day record to show. initData casts it to ShowSportDataClass or ShowSleepDataClass
     * according to type, so a mismatched type and object throw ClassCastException.
     */
    private Serializable obj;
    private PermissionsChecker permissionsChecker;
    /**
     * Set from PermissionsChecker.isCheckSystemVersionThanM. When it is false, share clicks skip
     * the permission check entirely.
     */
    private boolean isCheckPermisson;
    /**
     * This field and share_permission are set together when a storage permission request starts.
     * They record the request kind (2) and the share target that was tapped.
     */
    private int permission_type = 0;
    private int share_permission = -1;
    private Tencent mTencent;
    private String context;

    /**
     * Both exit branches finish the activity but still return normally. In those cases the
     * constructor completes with permissionsChecker, mTencent and unit left at their defaults,
     * because only the innermost else prepares them.
     */
    public ShareDataModul(BaseActivity activity, View item) {
        super(activity, item);
        type = activity.getIntent().getIntExtra("share_type", -1);
        if (type == -1) {
            this.exit();
        } else {
            this.obj = activity.getIntent().getSerializableExtra("share_obj");
            if (obj == null)
                this.exit();
            else {
                permissionsChecker = new PermissionsChecker(activity);
                isCheckPermisson = PermissionsChecker.isCheckSystemVersionThanM();
                // The QQ client built against the application instance. onClickShare uses it for
                // share target 5.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApp.getInstance());

                context=activity.getString(R.string.qr_msg);
                unit = ConversionTool.getShowDistanceType();
            }
        }

    }


    /**
     * The steps run in a fixed order: header, user row, data grid, share row. iniUserShow
     * dereferences the current user, so BaseApp.getCurrn_user must be non-null here.
     */
    @Override
    public void initShowUi() {
        title.setText(R.string.share_title);
        ivRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        iniUserShow(BaseApp.getCurrn_user());

        initData();

        initShare();
    }

    /**
     * The row scrolls horizontally. ShareAdapter gets sharelistner along with the list from
     * ShareUtils.getHaveShare. sharelistner unboxes each clicked view's tag as an int, so every
     * item view must carry an Integer tag.
     */
    private void initShare() {
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        ShareAdapter madapter = new ShareAdapter(sharelistner, ShareUtils.getHaveShare(activity));
        recyclerView.setAdapter(madapter);
    }

    /**
     * Two independent branches pick the adapter, the date format string and the background. For
     * example, type 1 gives a three-column SleepDataAdpter grid, share_time_type02 filled with the
     * formatted day, and share_sleep_bg. Any other type leaves the grid without an adapter and the
     * time text empty.
     */
    private void initData() {
        if (type == 0) {//运动数据
            ShowSportDataClass showdata = (ShowSportDataClass) obj;
            GridLayoutManager lm = new GridLayoutManager(activity, 3);
            recyclerlist.setLayoutManager(lm);
            SportDataAdpter adpter = new SportDataAdpter(showdata.type);
            recyclerlist.setAdapter(adpter);
            adpter.setShowTextColor(true);
            adpter.updateData(showdata.type, showdata);
            String dayText = StringUtils.getShowTitleDayForShare(activity, unit, showdata.year, showdata.month, showdata.day);
            String timeFormat = activity.getString(R.string.share_time_type01);
            tvTime.setText(String.format(timeFormat, dayText));
            main.setBackgroundResource(R.mipmap.share_sport_bg);
        }
        if (type == 1) {//睡眠数据
            ShowSleepDataClass showdata = (ShowSleepDataClass) obj;
            GridLayoutManager lm = new GridLayoutManager(activity, 3);
            recyclerlist.setLayoutManager(lm);
            SleepDataAdpter adpter = new SleepDataAdpter(showdata.type);
            recyclerlist.setAdapter(adpter);
            adpter.setShowTextColor(true);
            adpter.updateData(showdata.type, showdata);
            String dayText = StringUtils.getShowTitleDayForShare(activity, unit, showdata.year, showdata.month, showdata.day);
            String timeFormat = activity.getString(R.string.share_time_type02);
            tvTime.setText(String.format(timeFormat, dayText));
            main.setBackgroundResource(R.mipmap.share_sleep_bg);
        }
    }

    /**
     * Shows the sex-based icon directly when the logo URL is null or empty. Otherwise it asks
     * PicassoUtils to load the URL, passing the same icon id twice as well.
     */
    private void iniUserShow(UserInfo user) {
        int icon_id = DecideUtils.getUserSexIconID(user.getSex());
        String logo = user.getLogo();
        if (logo == null || logo.isEmpty()) {
            ivLogo.setImageResource(icon_id);
        } else {
            PicassoUtils.dispaly(activity, logo, icon_id, icon_id, ivLogo);
        }
        // The "" + concatenation turns a null nickname into the text "null" before
        // DecideUtils.getNickName sees it.
        tvName.setText(DecideUtils.getNickName("" + user.getNickname()));
    }

    /**
     * Bound to the back icon through the view binder and also called by the constructor. It
     * returns RESULT_CANCELED with the launching intent and finishes the activity.
     */
    @OnClick(R.id.iv_left)
    @Override
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }


    /**
     * When runtime checks apply and storage permission is missing, the tap starts a permission
     * request and stores the target instead of sharing. In every other case it shares at once.
     */
    private View.OnClickListener sharelistner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view without a tag makes this unboxing throw NullPointerException.
            int sharetype = (int) v.getTag();
            if (!isCheckPermisson) {
                shareForApp(sharetype);
            } else {
                if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                    permission_type = 2;
                    share_permission = sharetype;
                    permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
                } else {
                    shareForApp(sharetype);
                }
            }
        }
    };

    /**
     * Maps tags 1 to 7 to platforms, and any other number does nothing. Every ShareUtils call
     * receives the root layout main together with Listener. Tag 5 goes to onClickShare and the
     * Tencent client instead.
     */
    private void shareForApp(int sharetype) {
        switch (sharetype) {
            case 1:
                ShareUtils.shareWeiXin(activity, main, Listener);
                break;
            case 2:
                ShareUtils.shareWechatMoments(activity, main, Listener);
                break;
            case 3:
                ShareUtils.shareXinLan(activity, main, Listener);
                break;
            case 4:
                ShareUtils.shareQQZore(activity, main, Listener);
                break;
            case 5:
                onClickShare();
                break;
            case 6:
                ShareUtils.shareFaceBook(activity, main, Listener);
                break;
            case 7:
                ShareUtils.shareTwitter(activity, main, Listener);
                break;
        }
    }

    /**
     * Shows the "sharing" toast first. It then turns main into a file path and hands that path to
     * mTencent.shareToQQ inside a Bundle of strings read from resources.
     */
    private void onClickShare() {
        ToastUtils.show(activity, R.string.ssdk_oks_sharing);
        // The first subscribeOn decides the thread, and the later observeOn keeps it. So both the
        // path lookup and the subscriber below run on the main thread.
        Observable.just(main).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<RelativeLayout, Observable<String>>() {
            @Override
            public Observable<String> call(RelativeLayout relativeLayout) {
                // The path returned by FileUtils.getSharePathForData for the layout becomes the
                // "imageLocalUrl" entry below.
                String path = FileUtils.getInstance().getSharePathForData(relativeLayout);
                return Observable.just(path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // QQ image share of the rendered view
                Bundle params = new Bundle();
                params.putString("imageLocalUrl",s);
                params.putString("appName",  activity.getString(R.string.app_name));
                params.putInt("req_type", 5);
                params.putString("title",  activity.getString(R.string.share_context_title));
                params.putString("summary",  activity.getString(R.string.share_context));
                params.putString("targetUrl",  activity.getString(R.string.share_context_url));
                params.putString("appName",  activity.getString(R.string.app_name));
                mTencent.shareToQQ(activity, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }



    /**
     * Passed to each ShareUtils call in shareForApp. Its three callbacks take no action, so
     * platform results never change this screen.
     */
    private PlatformActionListener Listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
}
