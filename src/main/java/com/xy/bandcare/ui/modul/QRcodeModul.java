/*
 * Drives the screen that shows the signed-in user's QR code and a row of share targets. The
 * constructor reads the current user once and derives type: 2 for a third-party login, 0 for a
 * valid email, otherwise 1. That value both hides or shows the email line and goes into the QR
 * payload. initShowUi fills the header, builds the share list and then loads the QR image, first
 * asking for storage permission when runtime checks apply. The permission callback resumes
 * whichever action was waiting, the QR load or a share. loadQr reuses a cached image file for the
 * email or generates one on an io thread, then displays it on the main thread.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.QRCodeUtil;
import com.xy.bandcare.system.utils.ShareUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.BigImageLogoActivity;
import com.xy.bandcare.ui.adapter.ShareAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.io.File;
import java.util.HashMap;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.StringUtils;
import my.base.library.utils.permission.PermissionsChecker;
import my.base.library.utils.picasso.PicassoUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @describe 我的二维码显示控制类
 */
public class QRcodeModul extends BaseModul implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.tv_logo)
    CircleImageView tvLogo;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_show)
    LinearLayout layoutShow;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.show_main)
    RelativeLayout showMain;
    @Bind(R.id.layout_botton)
    LinearLayout layoutBotton;

    /**
     * Set from PermissionsChecker.isCheckSystemVersionThanM(). When it is false, both the QR load
     * and sharing run without any permission request.
     */
    private boolean isCheckPermisson = false;
    private PermissionsChecker permissionsChecker;
    private ShareAdapter madapter;
    private LinearLayoutManager lm;

    /**
     * Keeps the share type chosen while storage permission was being requested, so
     * onRequestPermissionsResult can replay it. It holds -1 until the first such request.
     */
    private int share_permission = -1;
    /**
     * Marks the action waiting on the storage request: 0 none, 1 the loadQr call from initShowUi,
     * 2 a share from onClick. It is reset to 0 only when the permissions are granted.
     */
    private int permission_type = 0;
    /**
     * Login kind set in the constructor: 0 for email, 1 for an account that is neither third-party
     * nor a valid email, 2 for third-party. Values of 2 or more hide tvName.
     */
    private int type = 0;

    /**
     * Passed to each ShareUtils share call in shareForApp.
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
    /**
     * Read once when the module is created. The constructor calls methods on it, so a null current
     * user throws NullPointerException there.
     */
    UserInfo user = BaseApp.getCurrn_user();
    private Tencent mTencent;
    /**
     * Despite its name, this holds the qr_msg format string. loadQr fills it with the JSON payload
     * through String.format to get the text encoded in the QR image.
     */
    private String context;

    public QRcodeModul(BaseActivity activity, View v) {
        super(activity, v);
        permissionsChecker = new PermissionsChecker(activity);
        isCheckPermisson = PermissionsChecker.isCheckSystemVersionThanM();
        // Kept for onClickShare and onActivityResult, which both use this same instance.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApp.getInstance());
        context = activity.getString(R.string.qr_msg);
        //判断是不是第三方登录
        if (!TextUtils.isEmpty(user.getThird_type())) {
            type = 2;
        } else {
            //判断是不是邮箱登录
            if (StringUtils.isEmail(user.getEmail())) {
                type = 0;
            } else {
                type = 1;
            }
        }
    }

    @Override
    public void unBindView() {
        super.unBindView();
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.my_qrcode_title);
        ivRight.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null nickname into the text "null" instead of passing null
        // to setText.
        tvNickname.setText("" + user.getNickname());
        if (type >= 2) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("" + user.getEmail());
        }
        // The same sex-based icon id serves as both placeholder and error image, so the avatar
        // shows the default icon whenever the logo is missing or still loading.
        int icon_id = DecideUtils.getUserSexIconID(user.getSex());
        PicassoUtils.dispaly(activity, user.getLogo(), icon_id, icon_id, tvLogo);
        initShareView();

        // When runtime checks apply and storage permission is missing, permission_type 1 records
        // the QR load as pending. onRequestPermissionsResult then starts it after the grant.
        if (isCheckPermisson) {
            if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                permission_type = 1;
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
            } else {
                loadQr();
            }
        } else {
            loadQr();
        }
    }

    @OnClick(R.id.tv_logo)
    public void UserLogo() {
        Intent intent = new Intent(activity, BigImageLogoActivity.class);
        intent.putExtra("logo_path", user.getLogo());
        intent.putExtra("user_sex", user.getSex());
        // Request code 0 is the code the host activity receives back when BigImageLogoActivity
        // returns.
        activity.startActivityForResult(intent, 0);
    }

    //初始化share
    private void initShareView() {
        // Lays out the share targets in one horizontal row. The adapter is given this module,
        // whose onClick expects each clicked view's tag to be an Integer share type.
        lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        madapter = new ShareAdapter(this, ShareUtils.getHaveShare(activity));
        recyclerView.setAdapter(madapter);
    }

    private void loadQr() {
        // The cache check and QR encoding run on an io thread; only the Picasso display is moved
        // to the main thread.
        rx.Observable.just(user.getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(String s) {
                        // An existing image for this email is returned as is. A change in type or
                        // in qr_msg therefore produces no new image while that file is found.
                        if (FileUtils.getInstance().isHaveQRcodeForEmail(s)) {
                            return rx.Observable.just(FileUtils.getInstance().getQRcoderPath(s));
                        } else {
                            String picPath = FileUtils.getInstance().getQRcoderPath(s);
                            File file = new File(picPath);
                            try {
                                // The file is created empty first, and createQRImage is given
                                // picPath as its output path. It also gets ivQr's layout-param
                                // width and height as the image size.
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                boolean isSuccess = QRCodeUtil.createQRImage(String.format(context, StringUtils.getJsonForQr(type, s)), ivQr.getLayoutParams().width, ivQr.getLayoutParams().height, null, picPath);
                                // A false result becomes an error. That error reaches the error
                                // action below, which only prints it, so ivQr is not updated.
                                return isSuccess ? rx.Observable.just(picPath) : rx.Observable.<String>error(new Throwable("二维码创建失败"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An exception, such as an IOException from createNewFile,
                                // completes the stream with no item and no error. Nothing is
                                // displayed beyond the printed stack trace.
                                return rx.Observable.empty();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // R.mipmap.logo is shown while the file loads and if it cannot be read.
                        PicassoUtils.dispalyForImageview(activity, s, R.mipmap.logo, R.mipmap.logo, ivQr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    //判断请求权限的回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so any result routed here is treated as the storage request.
        // On a grant, the pending action runs once and permission_type returns to 0. On a denial,
        // either pending kind shows the same storage help dialog and permission_type stays set.
        if (permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            if (permission_type == 1) {
                permission_type = 0;
                loadQr();
            }
            if (permission_type == 2) {
                permission_type = 0;
                // Replays the type saved by onClick. For example, a tap with tag 3 during the
                // request runs shareForApp(3) here.
                shareForApp(share_permission);
            }
        } else {
            if (permission_type == 1) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }
            if (permission_type == 2) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }
        }
    }

    // 将结果转交给QQ分享SDK
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to the Tencent SDK so the share started in onClickShare can report
        // back. This takes effect only if the host activity passes its results here.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // Result code 0 equals Activity.RESULT_CANCELED, and the launching intent is handed back
        // as the result data.
        activity.setResult(0, activity.getIntent());
        activity.finish();
    }

    //显示或隐藏分享布局
    @OnClick(R.id.iv_right)
    public void showlayout() {
        // isShown is also false when an ancestor is hidden. In that case the bar is set VISIBLE
        // rather than hidden.
        if (layoutBotton.isShown()) {
            layoutBotton.setVisibility(View.GONE);
        } else {
            layoutBotton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int. A null tag throws NullPointerException, and a non-Integer tag
        // throws ClassCastException.
        int sharetype = (Integer) v.getTag();
        if (isCheckPermisson) {
            // When storage permission is missing, the chosen type is stored in share_permission
            // and permission_type 2 marks the share as pending until the grant.
            if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                permission_type = 2;
                share_permission = sharetype;
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
            } else {
                shareForApp(sharetype);
            }
        } else {
            shareForApp(sharetype);
        }
    }

    private void shareForApp(int sharetype) {
        // Types 1 to 7 pick a target. Type 5 goes through onClickShare and the Tencent SDK instead
        // of ShareUtils, and any other value does nothing.
        switch (sharetype) {
            case 1:
                ShareUtils.shareWeiXin(activity, showMain, Listener);
                break;
            case 2:
                ShareUtils.shareWechatMoments(activity, showMain, Listener);
                break;
            case 3:
                ShareUtils.shareXinLan(activity, showMain, Listener);
                break;
            case 4:
                ShareUtils.shareQQZore(activity, showMain, Listener);
                break;
            case 5:
                onClickShare();
                break;
            case 6:
                ShareUtils.shareFaceBook(activity, showMain, Listener);
                break;
            case 7:
                ShareUtils.shareTwitter(activity, showMain, Listener);
                break;
        }
    }

    private void onClickShare() {
        // The toast is shown before the share image path is produced, so feedback comes at once.
        ToastUtils.show(activity, R.string.ssdk_oks_sharing);

        // Every step runs on the main thread because it works on the showMain view.
        // getSharePathForData turns that view into a path, which becomes imageLocalUrl.
        Observable.just(showMain)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RelativeLayout, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(RelativeLayout relativeLayout) {
                        String text = FileUtils.getInstance().getSharePathForData(relativeLayout);
                        return rx.Observable.just(text);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The Bundle keys are parameter names read by the Tencent SDK's shareToQQ,
                        // and the image is passed by its local path.
                        Bundle params = new Bundle();
                        params.putString("imageLocalUrl", s);
                        params.putString("appName", activity.getString(R.string.app_name));
                        params.putInt("req_type", 5);
                        params.putString("title", activity.getString(R.string.share_context_title));
                        params.putString("summary", activity.getString(R.string.share_context));
                        params.putString("targetUrl", activity.getString(R.string.share_context_url));
                        params.putString("appName", activity.getString(R.string.app_name));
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

}
