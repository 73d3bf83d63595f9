/*
 * Drives a profile screen that shows the user's avatar, nickname, email, sex, birth date, height,
 * weight, goals and sleep time, and lets each row be edited in a dialog or popup. The constructor
 * builds the UserInfo being edited in user, and initShowUi fills the bound views from it. Each
 * popup writes its confirmed choice back into user and the matching TextView, and nothing is
 * stored until exit() compares user with BaseApp's current user. Only when something differs does
 * exit() update and store that user and post events for the network and BLE services and the main
 * view. Logout clears the saved login and opens LoginActivity, and avatar changes pass through a
 * permission request and image results handled in onRequestPermissionsResult and onActivityResult.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.HelpUtils;
import com.xy.bandcare.system.utils.ImageUtils;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.PasswordActivity;
import com.xy.bandcare.ui.activity.QRCodeActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.dialog.InputNameDIalog;
import com.xy.bandcare.ui.dialog.SelectPhotoDialog;
import com.xy.bandcare.ui.popwindow.BirthPopWindow;
import com.xy.bandcare.ui.popwindow.GogalPopWindow;
import com.xy.bandcare.ui.popwindow.PopWindowForData;
import com.xy.bandcare.ui.popwindow.SexPopWindow;
import com.xy.bandcare.ui.popwindow.SleepTimePopWindow;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.permission.PermissionsChecker;
import my.base.library.utils.picasso.PicassoUtils;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserinfoModul extends BaseModul {
    /**
     * The profile being edited. Every popup confirm writes into it, and exit() compares it field
     * by field with BaseApp.getCurrn_user().
     */
    private UserInfo user;
    private PermissionsChecker permissionsChecker;
    private String[] sexlist;
    private BirthPopWindow popBirth;
    private SexPopWindow sexpopwindow;
    private PopWindowForData popHeight;
    private PopWindowForData popWeight;
    private GogalPopWindow popSportGogal;
    private GogalPopWindow popSitupGogal;
    private InputNameDIalog inputNamedialog;
    private SelectPhotoDialog photodialog;
    /**
     * Records which action a camera permission request was made for. 1 means the avatar row, which
     * shows the photo dialog once granted. 2 means the take-photo button, which opens the camera
     * once granted. 0 means nothing is pending. onRequestPermissionsResult reads and clears it.
     */
    private int send_result_perssion = 0;
    /**
     * Format strings from resources. Each is filled with a single goal value by String.format
     * whenever its goal row is shown or changed.
     */
    private String situp_fomact;
    private String sport_fomact;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View top;

    @Bind(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @Bind(R.id.layout_logo)
    RelativeLayout layoutLogo;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.layout_pwd)
    RelativeLayout layoutPwd;
    @Bind(R.id.layout_qrcode)
    RelativeLayout layoutQrcode;

    @Bind(R.id.layout_user_top)
    AutoLinearLayout layoutUserTop;


    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.layout_sex)
    RelativeLayout layoutSex;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.layout_birth)
    RelativeLayout layoutBirth;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.layout_height)
    RelativeLayout layoutHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.layout_weight)
    RelativeLayout layoutWeight;
    @Bind(R.id.tv_sport_gogal)
    TextView tvSportGogal;
    @Bind(R.id.layout_sport_gogal)
    RelativeLayout layoutSportGogal;
    @Bind(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @Bind(R.id.layout_sleep_time)
    RelativeLayout layoutSleepTime;
    @Bind(R.id.tv_situp_gogal)
    TextView tvSitupGogal;
    @Bind(R.id.layout_situp_gogal)
    RelativeLayout layoutSitupGogal;
    @Bind(R.id.layout_user_bottom)
    AutoLinearLayout layoutUserBottom;
    @Bind(R.id.bt_exit)
    Button btExit;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    private ImageUtils imagetools;
    /**
     * The logout confirmation dialog. It is created on the first tap of bt_exit and then reused.
     */
    public Dialog exitdialog;

    /**
     * Overwrites the new user's time display mode with 0 when SystemUtils.getTimeFormat is true
     * and 1 otherwise, and sets its language code from the device. If either differs from the
     * stored user, exit() sees a level-2 change and saves even though no row was edited.
     */
    public UserinfoModul(BaseActivity activity, View item) {
        super(activity, item);
        this.permissionsChecker = new PermissionsChecker(activity);
        send_result_perssion = 0;
        imagetools = new ImageUtils(activity);
        sexlist = activity.getResources().getStringArray(R.array.sex);
        user = DecideUtils.newUserInfoForCurrnUser();
        user.setTime_show_modul((byte) (SystemUtils.getTimeFormat(activity) ? 0 : 1));
        user.setLanguage_code(SystemUtils.getLocalLanguage(activity));
        sport_fomact = activity.getResources().getString(R.string.userinfo_sport_fomact);
        situp_fomact = activity.getResources().getString(R.string.userinfo_situp_fomact);
    }

    /**
     * Fills the header, the account rows and the profile rows from user, then attaches the row
     * listeners. All four steps read the bound view fields, so the binder must already have run.
     */
    @Override
    public void initShowUi() {
        initTop();
        initCountInfo();
        initUserInfo();
        initOnClicklistener();
    }

    private void initUserInfo() {
        AutoUtils.autoSize(layoutUserBottom);
        // Sex 0 shows the first entry of the sex array and any other value shows the second, so
        // the array needs at least two entries.
        if (user.getSex() == 0)
            tvSex.setText(sexlist[0] + "");
        else
            tvSex.setText(sexlist[1] + "");
        tvBirth.setText(StringUtils.getBirthDayForInt(activity, StringUtils.getBirth(user.getBrith())));
        tvHeight.setText(ConversionTool.getHeight(user.getHeight()));
        tvWeight.setText(ConversionTool.getWeight(user.getWeight()));

        tvSportGogal.setText(String.format(sport_fomact, user.getRun_gogal()));
        tvSitupGogal.setText(String.format(situp_fomact, user.getSitups_gogal()));

        tvSleepTime.setText(StringUtils.getSleepTimeForData(activity, user.getSleep_start_time(), user.getSleep_end_time()));
        // The sit-up goal row is always hidden here. It still gets itemListener below, but it
        // cannot be tapped while hidden.
        layoutSitupGogal.setVisibility(View.GONE);
    }

    private void initCountInfo() {
        AutoUtils.autoSize(layoutUserTop);
        int icon_id = DecideUtils.getUserSexIconID(user.getSex());
        // Without a logo path, the sex-dependent icon is shown directly. With one, the image is
        // loaded through PicassoUtils, and the same icon is passed for both of its icon arguments.
        if (TextUtils.isEmpty(user.getLogo())) {
            circleImageView1.setImageResource(icon_id);
        } else {
            PicassoUtils.dispaly(activity, user.getLogo(), icon_id, icon_id, circleImageView1);
        }
        tvNickname.setText(DecideUtils.getNickName(user.getNickname()));
        tvEmail.setText(user.getEmail());
        // A non-empty third-party type hides the password row, so PasswordActivity cannot be
        // opened from this screen for such accounts.
        if (!TextUtils.isEmpty(user.getThird_type())) {
            layoutPwd.setVisibility(View.GONE);
        }

    }

    private void initTop() {
        AutoUtils.autoSize(top);
        top.setBackgroundResource(R.color.backgound_color);
        ivRight.setVisibility(View.GONE);
        title.setText(R.string.userinfo_title);
    }

    private void initOnClicklistener() {

        // initTop hides ivRight, so this listener fires only if something shows the icon again.
        // The left icon's call to exit() is wired by the generated binder instead.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // One shared itemListener serves every editable row and tells them apart by view id.
        btExit.setOnClickListener(exitListener);
        layoutLogo.setOnClickListener(itemListener);
        layoutNickname.setOnClickListener(itemListener);
        layoutPwd.setOnClickListener(itemListener);
        layoutQrcode.setOnClickListener(itemListener);
        layoutSex.setOnClickListener(itemListener);
        layoutBirth.setOnClickListener(itemListener);
        layoutWeight.setOnClickListener(itemListener);
        layoutHeight.setOnClickListener(itemListener);
        layoutSitupGogal.setOnClickListener(itemListener);
        layoutSportGogal.setOnClickListener(itemListener);
        layoutSleepTime.setOnClickListener(itemListener);
    }


    /**
     * Each popup or dialog is built on first use and kept in its field. Before every show it is
     * reset from user, so reopening it starts from the last confirmed choice rather than from the
     * value it was built with.
     */
    private View.OnClickListener itemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_nickname:
                    if (inputNamedialog == null) {
                        initNameDailog();
                    }
                    inputNamedialog.setCurrnName(user.getNickname());
                    inputNamedialog.show();
                    break;
                case R.id.layout_qrcode:
                    // 7 and 4 are request codes for startActivityForResult. This class's
                    // onActivityResult branches only on 5001 to 5004, so a reply with these codes
                    // only reaches its trailing photo-dialog dismiss.
                    onIntentToAcitivty(QRCodeActivity.class, 7);
                    break;
                case R.id.layout_pwd:
                    onIntentToAcitivty(PasswordActivity.class, 4);
                    break;
                case R.id.layout_sport_gogal:
                    if (popSportGogal == null) {
                        initSportGogal(1);
                    }
                    // The popup works with list indexes, so the stored run goal is converted to an
                    // index here. On confirm it is converted back with
                    // ConversionTool.getShowSportGogal.
                    popSportGogal.setCurrntIndex(ConversionTool.getSportGogaLIndex(user.getRun_gogal()));
                    popSportGogal.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_sex:
                    if (sexpopwindow == null) {
                        initSexpopwindow();
                    }
                    sexpopwindow.setCurrnSex(user.getSex());
                    sexpopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_birth:
                    if (popBirth == null) {
                        initBirthpopWindow();
                    }
                    popBirth.setBirth(user.getBrith());
                    popBirth.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_height:
                    if (popHeight == null) {
                        initHeightpopWindow();
                    }
                    popHeight.setCurrnIndex(ConversionTool.getHeightIndex(user.getHeight()));
                    popHeight.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_weight:
                    if (popWeight == null) {
                        initWeighpopWindow();
                    }
                    popWeight.setCurrnIndex(ConversionTool.getWeightIndex(user.getWeight()));
                    popWeight.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_sleep_time:
                    if (popSleeptime == null) {
                        initSleepTime();
                    }
                    popSleeptime.setCurrntTime(user.getSleep_start_time(), user.getSleep_end_time());
                    popSleeptime.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_situp_gogal:
                    if (popSitupGogal == null) {
                        initSitupGogal(2);
                    }
                    // The sit-up popup takes its starting index from the same run-goal conversion,
                    // while its confirm handler converts back with getShowSitupGogal.
                    popSitupGogal.setCurrntIndex(ConversionTool.getSportGogaLIndex(user.getSitups_gogal()));
                    popSitupGogal.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.layout_logo:
                    // When isRequestPermissions is set and the camera permissions are missing,
                    // marker 1 is stored and the permissions are requested, so the photo dialog
                    // opens only after the grant arrives. Otherwise the dialog opens at once.
                    if (isRequestPermissions)
                        if (permissionsChecker.lacksPermissions(PermissionsChecker.CAMERA_PERMISSIONS)) {
                            send_result_perssion = 1;
                            permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.CAMERA_PERMISSIONS);
                        } else
                            showLogoDialog();
                    else {
                        showLogoDialog();
                    }
                    break;
            }
        }
    };
    /**
     * Field initializers run once per instance, after the superclass constructor and before the
     * constructor body. The avatar and take-photo click paths both branch on this value.
     */
    private boolean isRequestPermissions = PermissionsChecker.isCheckSystemVersionThanM();
    /**
     * Confirming clears the saved email and login flag and sets BaseApp's current user to null
     * before starting LoginActivity and finishing. From then on nothing on this screen may read
     * the current user; exit(), for one, would end in its error branch on the null user.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (exitdialog == null) {

                exitdialog = DialogUtils.isExitDialog(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //停止推送服务
                        if (!JPushInterface.isPushStopped(BaseApp.getInstance())) {
                            JPushInterface.stopPush(BaseApp.getInstance());
                        }
                        //通知ble取消连接
                        EventBus.getDefault().post(new BleEvent(2), "ble_work_service");
                        SharedPreferencesUtils.getInstance().saveLoginUserEmail(null);
                        SharedPreferencesUtils.getInstance().saveLoginStatus(false);
                        BaseApp.setCurrn_user(null);
                        if (!JPushInterface.isPushStopped(activity.getApplicationContext())) {
                            JPushInterface.stopPush(BaseApp.getInstance());
                        }
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
            }
            exitdialog.show();
        }
    };

    /**
     * The dialog is built once and reused. Its listener handles the take-photo and pick-photo
     * buttons and then dismisses the dialog for any click. Take-photo repeats the camera
     * permission check with marker 2, so a later grant opens the camera directly instead of
     * reopening this dialog.
     */
    private void showLogoDialog() {
        if (photodialog == null) {
            photodialog = new SelectPhotoDialog(activity, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_take_photo:
                            if (isRequestPermissions)
                                if (permissionsChecker.lacksPermissions(PermissionsChecker.CAMERA_PERMISSIONS)) {
                                    send_result_perssion = 2;
                                    permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.CAMERA_PERMISSIONS);
                                } else
                                    imagetools.openCameraImage();
                            else {
                                imagetools.openCameraImage();
                            }
                            break;
                        case R.id.btn_pick_photo:
                            imagetools.openLocalImage();
                            break;
                    }
                    if (photodialog != null) {
                        photodialog.dismiss();
                    }
                }
            });
        }
        if (photodialog != null) {
            photodialog.show();
        }
    }

    /**
     * Confirm reads the new nickname from the clicked view's tag, so pop_sure must carry a
     * non-null tag. Any button hides the soft keyboard using that view's window token and then
     * dismisses the dialog. The name reaches storage only through exit().
     */
    private void initNameDailog() {
        inputNamedialog = new InputNameDIalog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        user.setNickname(v.getTag().toString());
                        tvNickname.setText(user.getNickname());
                        break;
                }
                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                HelpUtils.hideSoftInput(v.getWindowToken(), im);
                if (inputNamedialog != null) {
                    if (inputNamedialog.isShowing()) {
                        inputNamedialog.dismiss();
                    }
                }
            }
        }, user.getNickname());
    }

    private SleepTimePopWindow popSleeptime;

    /**
     * Confirm reads the start and end times from two separate tags on the button and unboxes them
     * with (int), so both tags must hold Integers. The row text is then rebuilt from the new pair.
     * The sleep notices are rebuilt only in exit().
     */
    private void initSleepTime() {
        popSleeptime = new SleepTimePopWindow(activity, user.getSleep_start_time(), user.getSleep_end_time(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        user.setSleep_start_time((int) v.getTag(R.id.tag_sleep_start_time));
                        user.setSleep_end_time((int) v.getTag(R.id.tag_sleep_end_time));
                        tvSleepTime.setText(StringUtils.getSleepTimeForData(activity, user.getSleep_start_time(), user.getSleep_end_time()));
                        if (popSleeptime != null) {
                            popSleeptime.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popSleeptime != null) {
                            popSleeptime.dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * type is passed through to GogalPopWindow unchanged: the sit-up row passes 2 and the run row
     * passes 1.
     */
    private void initSitupGogal(int type) {
        popSitupGogal = new GogalPopWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        // The cast unboxes the tag, so a missing tag throws here before user
                        // changes.
                        int index = (int) v.getTag();
                        user.setSitups_gogal(ConversionTool.getShowSitupGogal(index));
                        tvSitupGogal.setText(String.format(situp_fomact, user.getSitups_gogal()));
                        if (popSitupGogal != null) {
                            popSitupGogal.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popSitupGogal != null) {
                            popSitupGogal.dismiss();
                        }
                        break;
                }
            }
        }, user.getSitups_gogal(), type);
    }

    private void initSportGogal(int type) {
        popSportGogal = new GogalPopWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        int index = (int) v.getTag();
                        user.setRun_gogal(ConversionTool.getShowSportGogal(index));
                        tvSportGogal.setText(String.format(sport_fomact, user.getRun_gogal()));
                        if (popSportGogal != null) {
                            popSportGogal.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popSportGogal != null) {
                            popSportGogal.dismiss();
                        }
                        break;
                }
            }
        }, user.getRun_gogal(), type);
    }

    /**
     * Confirm takes the birth string from the tag, recomputes the age as the length between it and
     * today's date string, and reformats the row. exit() later compares the same string with
     * equals to decide whether the birth changed.
     */
    private void initBirthpopWindow() {
        popBirth = new BirthPopWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        user.setBrith(v.getTag().toString());
                        user.setAge(StringUtils.getDateLength(user.getBrith(), StringUtils.dateToString(System.currentTimeMillis())));
                        tvBirth.setText(StringUtils.getBirthDayForInt(activity, StringUtils.getBirth(user.getBrith())));
                        if (popBirth != null) {
                            popBirth.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popBirth != null) {
                            popBirth.dismiss();
                        }
                        break;
                }
            }
        }, user.getBrith());
    }

    /**
     * The popup gets the full list from ConversionTool.getHeight() and the index of the current
     * height. Confirm converts the chosen index back into a stored height; the weight popup below
     * works the same way with the weight helpers.
     */
    private void initHeightpopWindow() {
        popHeight = new PopWindowForData(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        user.setHeight(ConversionTool.getShowHeight((Integer) v.getTag()));
                        tvHeight.setText(ConversionTool.getHeight(user.getHeight()));
                        if (popHeight != null) {
                            popHeight.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popHeight != null) {
                            popHeight.dismiss();
                        }
                        break;
                }
            }
        }, ConversionTool.getHeight(), ConversionTool.getHeightIndex(user.getHeight()));
    }

    private void initWeighpopWindow() {
        popWeight = new PopWindowForData(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        user.setWeight(ConversionTool.getShowWeight((Integer) v.getTag()));
                        tvWeight.setText(ConversionTool.getWeight(user.getWeight()));
                        if (popWeight != null) {
                            popWeight.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (popWeight != null) {
                            popWeight.dismiss();
                        }
                        break;
                }
            }
        }, ConversionTool.getWeight(), ConversionTool.getWeightIndex(user.getWeight()));
    }

    /**
     * The sex array is copied into a list for the popup. Unlike the other popups, cancelling sets
     * sexpopwindow to null, so the next tap builds a fresh one, while confirming keeps the
     * existing one.
     */
    private void initSexpopwindow() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < sexlist.length; i++) {
            list.add(sexlist[i]);
        }
        sexpopwindow = new SexPopWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_sure:
                        Integer currnt = (Integer) v.getTag();
                        user.setSex(currnt);
                        // Comparing the Integer tag with 0 unboxes it, so a null tag throws. Any
                        // value other than 0 shows the second array entry, matching initUserInfo.
                        if (currnt == 0) {
                            tvSex.setText(sexlist[0]);
                        } else {
                            tvSex.setText(sexlist[1]);
                        }
                        if (sexpopwindow != null) {
                            sexpopwindow.dismiss();
                        }
                        break;
                    case R.id.pop_dismiss:
                        if (sexpopwindow != null) {
                            sexpopwindow.dismiss();
                            sexpopwindow = null;
                        }

                        break;
                }
            }
        }, list, user.getSex());
    }


    /**
     * Opens the given screen for a result with the given request code and swaps in the app's own
     * transition animations. The password and QR code rows call it.
     */
    public void onIntentToAcitivty(Class nexclass, int consts) {
        Intent intent = new Intent(activity, nexclass);
        activity.startActivityForResult(intent, consts);
        activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
    }

    /**
     * Success requires request code 0 and every permission granted; the pending marker is then
     * cleared and its action runs, so marker 2 opens the camera. Any other outcome, including a
     * different request code, shows the missing-permission dialog for the marker's action and
     * leaves the marker unchanged. With marker 0, nothing happens.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            if (send_result_perssion == 1) {
                send_result_perssion = 0;
                showLogoDialog();
            }
            if (send_result_perssion == 2) {
                send_result_perssion = 0;
                imagetools.openCameraImage();
            }
        } else {
            if (send_result_perssion == 1) {
                // Marker 1 comes from the avatar row and gets the storage help text. Marker 2
                // comes from the take-photo button and gets the camera help text.
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }

            if (send_result_perssion == 2) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_camera);
            }
        }
    }

    /**
     * Every branch needs RESULT_OK and a returned Intent with data. 5001 stores the URI's path in
     * PICPATH before cropping, so the 5004 branch can later delete that file. 5002 crops the
     * returned URI as is. 5003 calls doPhotoKIKAT and crops the file at PICPATH when
     * SystemUtils.getPhoneMoblie() is true and PICPATH ends up non-null; otherwise it crops the
     * URI.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri photoUri = data.getData();
                imagetools.PICPATH = photoUri.getPath();
                imagetools.crop(photoUri);
            }
        }
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                imagetools.crop(data.getData());
            }
        }
        if (requestCode == 5003 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                if (SystemUtils.getPhoneMoblie()) {
                    imagetools.doPhotoKIKAT(data);
                    if (imagetools.PICPATH != null) {
                        imagetools.crop(Uri.fromFile(new File(imagetools.PICPATH)));
                    }
                } else {
                    imagetools.crop(data.getData());
                }
            }
        }

        // After a crop, work runs on an io thread. The file at PICPATH and the file named by the
        // current logo are deleted, and CRIP_PATH is emitted. On the main thread, a non-empty path
        // becomes the new logo and is displayed. Errors are dropped, which leaves user's logo
        // unchanged.
        if (requestCode == 5004 && resultCode == Activity.RESULT_OK) {
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<String, Observable<String>>() {
                        @Override
                        public Observable<String> call(String str) {
                            if (imagetools.PICPATH != null) {
                                FileUtils.getInstance().deleteFile(imagetools.PICPATH);
                            }
                            if (!TextUtils.isEmpty(user.getLogo())) {
                                FileUtils.getInstance().deleteFile(user.getLogo());
                            }
                            return Observable.just(imagetools.CRIP_PATH);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                int icon_id = DecideUtils.getUserSexIconID(user.getSex());
                                user.setLogo(s);
                                PicassoUtils.dispaly(activity, user.getLogo(), icon_id, icon_id, circleImageView1);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        // Runs for every result, so an open photo dialog is closed even when nothing was picked.
        if (photodialog != null && photodialog.isShowing()) {
            photodialog.dismiss();
        }
    }

    /**
     * exit() is called from the left icon through the binder and from ivRight.
     * observeOn(mainThread) comes before flatMap, so the comparison, the database writes and the
     * event posts all run on the main thread; subscribeOn(io) affects only the emission of user.
     */
    @Override
    @OnClick({R.id.iv_left})
    public void exit() {
        Observable.just(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UserInfo, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(final UserInfo newuser) {
                        UserInfo olduser = BaseApp.getCurrn_user();
                        String userid = olduser.getUser_id();
                        boolean changeViewpager = true;
                        boolean changeListview = true;

                        // 0: nothing changed, 1: save and sync to server, 2: also sync to the band
                        int noip_status = 0;

                        // Only element 3 of this array is used; it is passed as the key when
                        // notices are deleted and updated.
                        int[] time = SystemUtils.getTodayDataTimes();
                        if (!newuser.getNickname().equals(olduser.getNickname())) {
                            noip_status = 1;
                        }

                        // The logo counts as changed when the old one is set and differs from the
                        // new one, including a null new logo, or when the old one is empty and the
                        // new one is set. Two empty values count as equal.
                        String oldlog = olduser.getLogo();
                        String newlog = newuser.getLogo();
                        if (!TextUtils.isEmpty(oldlog)) {
                            if (!oldlog.equals(newlog)) {
                                noip_status = 1;
                            }
                        } else {
                            if (!TextUtils.isEmpty(newlog)) {
                                noip_status = 1;
                            }
                        }
                        // A sleep change deletes the notice for time[3] and saves the new sleep
                        // state. The boolean that saveSleepState returns becomes changeViewpager,
                        // which otherwise stays true.
                        if (newuser.getSleep_start_time().intValue() != olduser.getSleep_start_time().intValue() ||
                                newuser.getSleep_end_time().intValue() != olduser.getSleep_end_time().intValue()) {
                            DataManager.getInstantce().getNoticeInfoController().deleteSleepNotice(userid, time[3]);
                            changeViewpager = DataManager.getInstantce().getNoticeInfoController().saveSleepState(userid, newuser.getSleep_start_time(), newuser.getSleep_end_time(), time);
                            noip_status = 1;
                        }

                        // Level-1 checks all run before level-2 checks, so noip_status ends as the
                        // highest level hit. For example, a changed nickname alone gives 1, and a
                        // changed nickname plus a changed weight gives 2.
                        if (newuser.getSex().intValue() != olduser.getSex().intValue()) {
                            noip_status = 2;
                        }
                        if (newuser.getWeight().intValue() != olduser.getWeight().intValue()) {
                            noip_status = 2;
                        }

                        if (newuser.getHeight().intValue() != olduser.getHeight().intValue()) {
                            noip_status = 2;
                        }

                        // A run-goal change rebuilds the goal notices. changeListview becomes true
                        // if changeViewpager or any of the three updates is true. MainEvent(33) is
                        // skipped only when this branch runs, the sleep save returned false and
                        // all three updates return false; with sleep unchanged, changeViewpager is
                        // true and 33 is always posted.
                        if (newuser.getRun_gogal().intValue() != olduser.getRun_gogal().intValue()) {
                            DataManager.getInstantce().getNoticeInfoController().deleteGogalSport(olduser.getUser_id(), time[3]);
                            boolean result = DataManager.getInstantce().getNoticeInfoController().updateSportOvalHalfGogalState(userid, newuser.getRun_gogal(), time[3]);
                            boolean resul1 = DataManager.getInstantce().getNoticeInfoController().updateSportOvalGogalState(userid, newuser.getRun_gogal(), time[3]);
                            boolean reslt2 = DataManager.getInstantce().getNoticeInfoController().updateSportLackForGogal(userid, newuser.getRun_gogal(), time[3]);
                            changeListview = changeViewpager || result || resul1 || reslt2;
                            noip_status = 2;
                        }

                        if (newuser.getSitups_gogal().intValue() != olduser.getSitups_gogal().intValue()) {
                            noip_status = 2;
                        }

                        if (!newuser.getBrith().equals(olduser.getBrith())) {
                            noip_status = 2;
                        }


                        if (newuser.getTime_show_modul().intValue() != olduser.getTime_show_modul().intValue()) {
                            noip_status = 2;
                        }

                        if (!newuser.getLanguage_code().equals(olduser.getLanguage_code())) {
                            noip_status = 2;
                        }

                        // Nothing differs, so nothing is copied, stored or posted, but the
                        // subscriber below still finishes with RESULT_OK.
                        if (noip_status == 0) {
                            return Observable.just(newuser);
                        }
                        // BaseApp's user object is updated from the edited one by
                        // DecideUtils.copeUserInfoToUser, stamped with the current time and
                        // written through the user controller.
                        DecideUtils.copeUserInfoToUser(BaseApp.getCurrn_user(), newuser);

                        BaseApp.getCurrn_user().setUser_info_update_time(System.currentTimeMillis());
                        DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
                        // This condition always holds here, because level 0 returned above. The
                        // network sync event is posted only while NetUtils reports a connection,
                        // so an offline edit is stored locally without it.
                        if (noip_status >= 1) {
                            if (NetUtils.isConnected(activity)) {
                                L.d("发送后台更新ui");
                                EventBus.getDefault().post(new NetEvent(10004), "work_net");
                            }
                        }

                        // Level-2 changes also go to the BLE service, but only while
                        // BleService.isBleConnect() is true.
                        if (noip_status >= 2) {
                            if (BleService.isBleConnect()) {
                                L.d("发送后台ble更新操作");
                                EventBus.getDefault().post(new BleEvent(5), "ble_work_service");
                            }
                        }

                        if (changeViewpager) {
                            EventBus.getDefault().post(new MainEvent(32), "update_main_view");
                        }
                        if (changeListview) {
                            EventBus.getDefault().post(new MainEvent(33), "update_main_view");
                        }
                        // MainEvent(22) is posted on every save, whatever changed.
                        EventBus.getDefault().post(new MainEvent(22), "update_main_view");
                        return Observable.just(newuser);
                    }
                })
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // The screen closes with RESULT_OK whether nothing changed or everything
                        // was saved; a chain that threw closes it with RESULT_CANCELED below.
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached when the block above throws, for example on a null nickname,
                        // birth or language code, or a null boxed field unboxed with intValue().
                        // Nothing after the failing line is saved, so the result says so.
                        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
                        activity.finish();
                    }
                });

    }

}
