/*
 * Runs the first-time profile screen: it collects a nickname, a sex and an avatar for the current
 * user held by BaseApp, then hands over to SecondUserInfoActivity. initShowUi fills the form from
 * the user, and an existing logo URL is downloaded on an io thread, saved to a local file and
 * shown. Alternatively the user picks a photo through a dialog, and the crop result arrives in
 * onActivityResult. Both routes store the file path in picPath. send_result_perssion remembers
 * which action is waiting on a permission answer, and isSelectlogo stops a late download from
 * replacing a photo the user chose. The host activity must forward its permission and activity
 * results to the two public callbacks.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.htpps.LoginApi;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.ImageUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.SecondUserInfoActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.dialog.SelectPhotoDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import my.base.library.ui.view.CircleImageView;
import my.base.library.ui.view.MaxLengthWatcher;
import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.permission.PermissionsChecker;
import my.base.library.utils.picasso.PicassoUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第一次初始化设置界面
 */
public class InitUser1Modul extends BaseModul {

    @Bind(R.id.top)
    View top;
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
    @Bind(R.id.ed_name)
    AppCompatEditText edName;
    @Bind(R.id.cb_man)
    AppCompatImageView cbMan;
    @Bind(R.id.cb_woman)
    AppCompatImageView cbWoman;
    @Bind(R.id.init_bt)
    AppCompatButton initBt;
    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    /**
     * initUserinfo stores this as 1 for true and 0 for false.
     */
    private boolean sex = false;//默认 男
    private ImageUtils imagetools;//系统相册 获取
    private int select_Color;

    private int Color_bg1;//男
    private int Color_bg2;//女

    /**
     * Taken once when the module is built; every setter in this class writes to this object, not
     * to a fresh lookup.
     */
    private UserInfo user = BaseApp.getCurrn_user();
    private SelectPhotoDialog photodialog;

    /**
     * Fixed once in the constructor; when true, storage or camera actions first check runtime
     * permissions, and when false they run at once.
     */
    private boolean isRequestPermissions = false;
    private PermissionsChecker permissionsChecker;
    /**
     * Set to true once a cropped image result arrives, so a logo download or a permission answer
     * that comes later no longer overwrites picPath or the avatar.
     */
    private boolean isSelectlogo = false;
    // 1: 打开头像对话框, 2: 拍照, 3: 加载已有头像
    private int send_result_perssion = 0;


    /**
     * super must run first because activity, used below for resources and permission checks, comes
     * from the base module; the user's language code is also set here, before any form data is
     * read.
     */
    public InitUser1Modul(BaseActivity activity, View item) {
        super(activity, item);
        user.setLanguage_code(SystemUtils.getLocalLanguage(activity));
        imagetools = new ImageUtils(activity);
        select_Color = activity.getResources().getColor(R.color.sex_storke_selected_color);
        Color_bg1 = activity.getResources().getColor(R.color.backgound_color);
        Color_bg2 = activity.getResources().getColor(R.color.sex_woman_color);

        isRequestPermissions = PermissionsChecker.isCheckSystemVersionThanM();
        permissionsChecker = new PermissionsChecker(activity);
        isSelectlogo = false;

    }

    /**
     * 打开修改logo对话框
     */
    private void showLogoDialog() {
        // The dialog is created on first use with ImageListner and reused afterwards, so later
        // taps reopen the same instance.
        if (photodialog == null) {
            photodialog = new SelectPhotoDialog(activity, ImageListner);
        }
        if (photodialog != null) {
            photodialog.show();
        }
    }

    /**
     * The man state is applied first as the default, and initUser then overrides it from the
     * stored user; MaxLengthWatcher limits the name field to 40.
     */
    @Override
    public void initShowUi() {
        AutoUtils.autoSize(top);
        cbMan.setImageResource(R.mipmap.man_bg_selected);
        cbWoman.setImageResource(R.mipmap.woman_bg_normal);
        layoutMain.setBackgroundColor(Color_bg1);
        top.setBackgroundColor(Color_bg1);
        edName.addTextChangedListener(new MaxLengthWatcher(40, edName));
        initUser();
    }


    /**
     * 初始化数据
     */
    private void initUser() {
        if (!TextUtils.isEmpty(user.getNickname())) {
            edName.setText(user.getNickname() + "");
        }
        // A null sex keeps the man default from initShowUi; 0 selects man and any other value
        // selects woman, so a stored 1 or 2 both show the woman colours.
        if (user.getSex() != null) {
            if (user.getSex() == 0) {
                sex = false;
                layoutMain.setBackgroundColor(Color_bg1);
                cbMan.setImageResource(R.mipmap.man_bg_selected);
                cbWoman.setImageResource(R.mipmap.woman_bg_normal);
            } else {
                sex = true;
                layoutMain.setBackgroundColor(Color_bg2);
                cbMan.setImageResource(R.mipmap.man_bg_normal);
                cbWoman.setImageResource(R.mipmap.woman_bg_selected);
            }
        }
        // If storage permission is missing, the download waits: value 3 is stored and
        // onRequestPermissionsResult starts it after the user grants access.
        if (!TextUtils.isEmpty(user.getLogo())) {
            if (isRequestPermissions) {
                if (permissionsChecker.lacksPermissions(ImageUtils.storges_permissions)) {
                    send_result_perssion = 3;
                    permissionsChecker.requestPermissionsForActiviy(activity, ImageUtils.storges_permissions);
                } else {
                    getLogoForThind(user.getLogo());
                }
            } else {
                getLogoForThind(user.getLogo());
            }
        }

    }

    /**
     * 将头像先加载到本地的
     *
     * @param logo
     */
    private void getLogoForThind(final String logo) {
        // The target file is chosen before the download starts; picPath takes it only once the
        // download is saved and shown.
        final String path = FileUtils.getInstance().getUpImage();
        // observeOn(Schedulers.io()) moves the flatMap onto an io thread, so the network read and
        // the file write never block the UI; the result comes back to the main thread for Picasso
        // and picPath.
        Observable.just(logo).observeOn(Schedulers.io()).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                try {
                    URL picUrl = new URL(logo);
                    InputStream in = picUrl.openStream();
                    Bitmap pngBM;
                    try {
                        // A stream that cannot be decoded gives a null bitmap, and compress then
                        // throws; the outer catch turns that into an empty result.
                        pngBM = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    FileOutputStream fos = null;
                    boolean saved = false;
                    try {
                        fos = new FileOutputStream(path);
                        // JPEG at quality 100; saved becomes true only when compress reports
                        // success.
                        saved = pngBM.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            // A failed flush or close also counts as not saved, so no path is
                            // emitted for a file that may be incomplete.
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                    if (saved) {
                        return Observable.just(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every failure ends here and emits nothing, so the subscriber never runs and
                // picPath keeps its previous value.
                return Observable.empty();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The download may finish after the user has already chosen and cropped a photo;
                // in that case its file is neither shown nor recorded.
                if (!isSelectlogo) {
                    picPath = s;
                    PicassoUtils.dispaly(activity, s, R.mipmap.init_userlogo_bg, R.mipmap.init_userlogo_bg, ivLogo);
                }
            }
        });
    }


    /**
     * Only requestCode 0 with every permission granted resumes the pending action and resets
     * send_result_perssion to 0. For example, tapping the logo without storage access stores 1,
     * and granting access then opens the dialog. Any other outcome shows the matching help dialog
     * and leaves the pending value unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (requestCode == 0 && permissionsChecker.hasAllPermissionsGranted(grantResult)) {
            if (send_result_perssion == 1) {
                send_result_perssion = 0;
                showLogoDialog();
            }
            if (send_result_perssion == 2) {
                send_result_perssion = 0;
                imagetools.openCameraImage();
            }
            if (send_result_perssion == 3) {
                send_result_perssion = 0;
                // The user may have picked a photo while the request was open, so the download is
                // checked again here.
                if (!isSelectlogo) {
                    getLogoForThind(user.getLogo());
                }
            }
        } else {
            if (send_result_perssion == 1) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }
            if (send_result_perssion == 2) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_camera);
            }
            if (send_result_perssion == 3) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }
        }
    }


    /**
     * 处理 图片请求
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; for this code the returned Uri's path is stored in PICPATH
        // before cropping, so the 5004 branch can later delete that file.
        if (requestCode == 5001 && resultCode == -1 && data != null && data.getData() != null) {
            Uri mCutUri = data.getData();
            imagetools.PICPATH = mCutUri.getPath();
            imagetools.crop(mCutUri);
        }
        if (requestCode == 5002 && resultCode == -1 && data != null && data.getData() != null) {
            imagetools.crop(data.getData());
        }
        // getPhoneMoblie decides the route: doPhotoKIKAT resolves the result into PICPATH, and the
        // crop runs only if a path came out; otherwise the raw Uri is cropped.
        if (requestCode == 5003 && resultCode == -1 && data != null && data.getData() != null) {
            //4.4以上手机开启相册
            if (SystemUtils.getPhoneMoblie()) {
                imagetools.doPhotoKIKAT(data);
                if (imagetools.PICPATH != null) {
                    imagetools.crop(Uri.fromFile(new File(imagetools.PICPATH)));
                }
            } else {
                imagetools.crop(data.getData());
            }
        }
        // The crop result replaces any earlier avatar. The intermediate PICPATH file and the
        // previous picPath file, whether downloaded or cropped earlier, are deleted before picPath
        // moves to CRIP_PATH.
        if (requestCode == 5004 && resultCode == -1) {
            isSelectlogo = true;
            if (imagetools.PICPATH != null) {
                FileUtils.getInstance().deleteFile(imagetools.PICPATH);
            }
            if (picPath != null && !picPath.isEmpty()) {
                FileUtils.getInstance().deleteFile(picPath);
            }
            // picPath is assigned inside the io-thread step, and only the display then runs on the
            // main thread.
            Observable.just(imagetools.CRIP_PATH).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    picPath = imagetools.CRIP_PATH;
                    return Observable.just(picPath);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    PicassoUtils.dispaly(activity, s, R.mipmap.init_userlogo_bg, R.mipmap.init_userlogo_bg, ivLogo);
                }
            });
        }
        // Runs for every result code, so the photo dialog closes after any camera, gallery or crop
        // round trip, even a cancelled one.
        if (photodialog != null && photodialog.isShowing()) {
            photodialog.dismiss();
        }
    }


    /**
     * Local file of the avatar that initUserinfo saves. It stays null until a download is saved or
     * a crop arrives, and holds a local path rather than the user's remote logo address.
     */
    private String picPath = null;

    /**
     * 拍照 相册
     */
    private View.OnClickListener ImageListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the camera option checks permissions here, storing pending value 2. Picking a
            // photo needs no check, because submit already required storage access before this
            // dialog could open.
            switch (v.getId()) {
                // 拍照
                case R.id.btn_take_photo:
                    if (isRequestPermissions) {
                        if (permissionsChecker.lacksPermissions(ImageUtils.carme_permissions)) {//权限需要重新申请
                            send_result_perssion = 2;
                            permissionsChecker.requestPermissionsForActiviy(activity, ImageUtils.carme_permissions);
                        } else {
                            imagetools.openCameraImage();
                        }
                    } else {
                        imagetools.openCameraImage();
                    }
                    break;
                case R.id.btn_pick_photo:
                    imagetools.openLocalImage();
                    break;
                case R.id.btn_cancel:
                    if (photodialog != null && photodialog.isShowing()) {
                        photodialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 对头像的逻辑 操作
     *
     * @param view
     */
    @OnClick({R.id.iv_logo, R.id.iv_left, R.id.cb_man, R.id.cb_woman, R.id.init_bt})
    public void submit(View view) {
        // Only the logo case involves permissions; the back, sex and confirm cases act at once.
        switch (view.getId()) {
            case R.id.iv_logo:
                // Same gating as the logo download, but pending value 1 makes a later grant open
                // the photo dialog instead.
                if (isRequestPermissions) {
                    if (permissionsChecker.lacksPermissions(ImageUtils.storges_permissions)) {//权限需要重新申请
                        send_result_perssion = 1;
                        permissionsChecker.requestPermissionsForActiviy(activity, ImageUtils.storges_permissions);
                    } else {
                        showLogoDialog();
                    }
                } else {
                    showLogoDialog();
                }

                break;
            case R.id.iv_left:
                // The back arrow does more than close the screen: exit logs the account out and
                // returns to login.
                exit();
                break;
            case R.id.cb_man:
                // Choosing a sex only changes the local flag and the colours; the user object
                // receives it only when init_bt is pressed.
                sex = false;
                layoutMain.setBackgroundColor(Color_bg1);
                cbMan.setImageResource(R.mipmap.man_bg_selected);
                cbWoman.setImageResource(R.mipmap.woman_bg_normal);
                break;
            case R.id.cb_woman:
                sex = true;
                layoutMain.setBackgroundColor(Color_bg2);
                cbMan.setImageResource(R.mipmap.man_bg_normal);
                cbWoman.setImageResource(R.mipmap.woman_bg_selected);
                break;
            case R.id.init_bt:
                initUserinfo();
                break;
        }
    }

    @Override
    public void exit() {
        // Reads the current user from BaseApp again instead of the user field; a non-empty
        // third_type also removes that third-party account.
        if (!TextUtils.isEmpty(BaseApp.getCurrn_user().getThird_type())) {
            //回到登陆界面 将该账户的第三方登陆也进行注销
            LoginApi.RemoveAccount(activity, BaseApp.getCurrn_user().getThird_type());
        }
        // Clearing the saved email and the login flag means the app will not sign in automatically
        // as this account again.
        SharedPreferencesUtils.getInstance().saveLoginUserEmail(null);
        SharedPreferencesUtils.getInstance().saveLoginStatus(false);//注销
        Intent intent = new Intent(activity, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK together with finish leaves this setup screen behind the login
        // screen rather than on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 初始化用户信息
     */
    private void initUserinfo() {
        // An empty name shows toast_error04 and a name failing isAccordUserName shows
        // toast_error11; in both cases the user object is left untouched. Otherwise the nickname,
        // sex (woman gives 1, man gives 0) and any picPath are written, and SecondUserInfoActivity
        // starts with request code 8.
        String name = edName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            if (StringUtils.isAccordUserName(name)) {
                user.setNickname(name);
                user.setSex(sex ? 1 : 0);
                // picPath is null when no logo was loaded or chosen; the user's own logo (a remote
                // address) is then kept.
                if (picPath != null) {
                    user.setLogo(picPath);
                }
                Intent intent = new Intent(activity, SecondUserInfoActivity.class);
                activity.startActivityForResult(intent, 8);
            } else {
                ToastUtils.show(activity, R.string.toast_error11);
            }
        } else {
            ToastUtils.show(activity, R.string.toast_error04);
        }
    }


}
