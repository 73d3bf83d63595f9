/*
 * Drives a friends screen that first fills its list from the DataManager store and then asks
 * FriendPresenter to refresh it when online. A popup offers three ways to reach
 * appleFriendForemail: a contact chooser dialog, a camera QR scan, or a QR image picked from the
 * gallery. A long press on a row deletes that friend after confirmation. The hosting activity must
 * forward onActivityResult and onRequestPermissionsResult here, and results come back through
 * onFault, onSuccessForApple and onSuccessForFriendList. Those callbacks share loadDialog and
 * dialong_time with the methods that start a request.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.consts.Consts;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ImageUtils;
import com.xy.bandcare.system.utils.JsonUtils;
import com.xy.bandcare.system.utils.QRCodeUtil;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.CaptureActivity;
import com.xy.bandcare.ui.activity.FriendAppleListActivity;
import com.xy.bandcare.ui.activity.FriendInfoActivity;
import com.xy.bandcare.ui.activity.FriendListActivity;
import com.xy.bandcare.ui.adapter.FriendListAdapater;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.dialog.SelectForEmailDIalog;
import com.xy.bandcare.ui.popwindow.AddFriendWindow;
import com.xy.bandcare.ui.presenter.FriendPresenter;

import java.util.List;

import my.base.library.utils.BitmapCompressor;
import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.permission.PermissionsChecker;

import org.json.JSONObject;

public class FriendModul extends BaseModul {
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
    @Bind(R.id.icon01)
    ImageView icon01;
    @Bind(R.id.tv_title_revicer)
    TextView tvTitleRevicer;
    @Bind(R.id.iv_dog01)
    ImageView ivDog01;
    @Bind(R.id.iv_next01)
    ImageView ivNext01;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.layout01)
    RelativeLayout layout01;
    @Bind(R.id.icon02)
    ImageView icon02;
    @Bind(R.id.tv_title_rank)
    TextView tvTitleRank;
    @Bind(R.id.iv_next02)
    ImageView ivNext02;
    @Bind(R.id.layout02)
    RelativeLayout layout02;
    @Bind(R.id.show_layout)
    LinearLayout showLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FriendListAdapater madapter;
    private AddFriendWindow popfriendwindow;
    /**
     * Holds the last gallery image decoded for QR reading; it is recycled before the next decode
     * and in unBindView.
     */
    private Bitmap bitmap=null;
    /**
     * True only when PermissionsChecker.isCheckSystemVersionThanM reports that runtime checks
     * apply; when false, the camera and album actions start without any check.
     */
    private boolean isRequestPermissions = false;
    private PermissionsChecker permissionsChecker;
    /**
     * Records which action waits on a permission prompt: 0 for none, 1 for camera scan, 2 for
     * album pick. onRequestPermissionsResult reads it.
     */
    private int send_result_perssion = 0;
    private SelectForEmailDIalog emailDIalog = null;
    private ImageUtils imagetools;
    private String user_id;
    private Dialog loadDialog;
    /**
     * Time in ms at which loadDialog was last shown; the result callbacks measure from it.
     */
    private long dialong_time;
    /**
     * Bound to the activity's main looper, so posted runnables run on the UI thread.
     */
    private Handler mHandler;
    private String app_name;
    /**
     * Handles the popup's rows. The layout01 case builds the chooser dialog only once and reuses
     * it on later taps.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout01:
                    if (emailDIalog == null) {
                        emailDIalog = new SelectForEmailDIalog(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (emailDIalog != null) {
                                    emailDIalog.dismiss();
                                }
                                // The chooser must tag the clicked view with an Integer under
                                // add_friend_type and a value under add_friend_context. The type
                                // reaches appleFriendForemail unchanged.
                                int type = (int) v.getTag(R.id.add_friend_type);
                                String email = (String) v.getTag(R.id.add_friend_context).toString();
                                appleFriendForemail(type, email);
                            }
                        });
                    }
                    emailDIalog.show();
                    // The popup is closed only after the dialog is already showing.
                    if (popfriendwindow != null&&popfriendwindow.isShowing()) {
                        popfriendwindow.dismiss();
                    }
                    break;
                case R.id.layout02:
                    // Below the runtime permission version, the camera starts at once. Otherwise a
                    // missing camera permission triggers a request and stores 1, so the permission
                    // callback can resume the scan.
                    if (isRequestPermissions) {
                        if (permissionsChecker.lacksPermissions(PermissionsChecker.CAMERA_PERMISSIONS)) {
                            send_result_perssion = 1;
                            permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.CAMERA_PERMISSIONS);
                        } else {
                            startGetCodeForCarme();
                        }
                    } else {
                        startGetCodeForCarme();
                    }
                    break;
                case R.id.layout03:
                    if (isRequestPermissions) {
                        // Same flow as the camera row, but for storage permission; it stores 2 and
                        // then opens the album.
                        if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                            send_result_perssion = 2;
                            permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
                        } else {
                            loadLocalAblumForCode();
                        }
                    } else {
                        loadLocalAblumForCode();
                    }
                    break;
            }
        }
    };
    private View.OnClickListener onlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must tag each row view with its FriendInfo. Only the id travels in the
            // intent, under Consts.FRIEND_INFO, with request code 11.
            FriendInfo info= (FriendInfo) v.getTag();
            Intent intent=new Intent(activity, FriendInfoActivity.class);
            intent.putExtra(Consts.FRIEND_INFO, info.getId());
            activity.startActivityForResult(intent,11);
            activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
        }
    };
    FriendPresenter presenter=new FriendPresenter();
    private Dialog deleteDialog=null;
    View.OnLongClickListener onlonglistener =new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final FriendInfo info = (FriendInfo) v.getTag();
            // Opens a confirmation dialog named after the friend's nickname; confirming dismisses
            // it and calls deletFriend. Each long press builds a new dialog and replaces the old
            // reference.
            deleteDialog= DialogUtils.isDeleteFriend(activity,info.getNickname(),new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteDialog.dismiss();
                    deletFriend(info);

                }
            });
            deleteDialog.show();
            return false;
        }
    };

    public FriendModul(BaseActivity activity, View item) {
        super(activity, item);
        // The presenter is attached first, so calls made later in this constructor and in
        // initShowUi can report back to this object.
        presenter.onViewAttached(this);
        imagetools =new ImageUtils(activity);
        permissionsChecker=new PermissionsChecker(activity);
        isRequestPermissions= PermissionsChecker.isCheckSystemVersionThanM();
        user_id= BaseApp.getCurrn_user().getUser_id();
        mHandler=new Handler(activity.getMainLooper());
        app_name=activity.getString(R.string.app_smart_name);
        // Builds a FriendInfo for the signed-in user from today's data with 0L and passes it to
        // updateOldUser before any list is read from the store.
        FriendInfo info= JsonUtils.getUserInfoForFriend(BaseApp.getCurrn_user(), SystemUtils.getTodayData(),0L);
        DataManager.getInstantce().getFriendInfoController().updateOldUser(info);
    }
    @Override
    public void unBindView() {
        // The bitmap is recycled before super.unBindView. The presenter is told onDestroyed after
        // the views are released.
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap=null;
        }
        super.unBindView();
        if(presenter!=null){
            presenter.onDestroyed();
        }
    }
    @Override
    public void initShowUi() {
        title.setText(R.string.friend_tile);
        top.setBackgroundResource(R.color.backgound_color);
        ivRight.setImageResource(R.drawable.add_friend_bg);
        ivRight.setVisibility(View.VISIBLE);
        showAppleList();
        layoutManager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        madapter=new FriendListAdapater(onlistener,onlonglistener);
        recyclerView.setAdapter(madapter);
        madapter.addListData(DataManager.getInstantce().getFriendInfoController().getAllFriendForUser(user_id));
        initWork();
        layout01.setOnClickListener(nextListener);
        layout02.setOnClickListener(nextListener);
    }
    public void initWork(){
        // Both requests run only when online; offline, a single toast appears and the stored list
        // stays as shown.
        if(NetUtils.isConnected(activity)){
            getFriendListData();
            getAppleistDat();
        }else{
            ToastUtils.show(activity, R.string.toast_error07);
        }

    }
    public void getAppleistDat(){
        presenter.getAppleFriendList();
    }
    public void getFriendListData(){
        presenter.getMoreFriendInfoList(SystemUtils.getTodayData());
    }
    /**
     * Posts showError through mHandler. If the dialog has been up more than 2000 ms, it runs on
     * the next loop. Otherwise it waits a fixed 2000 ms from now, so a failure 500 ms after the
     * dialog opened shows about 2500 ms after opening.
     */
    public void onFault(final int error_id, final String msg){
        // keep the loading dialog visible for at least two seconds
        if(System.currentTimeMillis()-dialong_time>2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            });
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2000);
        }
    }
    /**
     * The dialog is dismissed only if it is showing, and the toast gets both the id and the
     * message. The result handlers pass a null message.
     */
    private void showError(int error_id,String msg){
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity, error_id,msg);
    }
    /**
     * A non-empty stored list shows the layout01 row and ivDog01. An empty list hides both and
     * saves false for this user through saveisHaveAppList.
     */
    public void showAppleList(){
        if(DataManager.getInstantce().getFriendInfoController().getAppleFriendList(user_id).size()>0){
            ivDog01.setVisibility(View.VISIBLE);
            layout01.setVisibility(View.VISIBLE);
        }else {
            SharedPreferencesUtils.getInstance().saveisHaveAppList(user_id, false);
            ivDog01.setVisibility(View.GONE);
            layout01.setVisibility(View.GONE);
        }
    }
    public void updateFriendList(List<FriendInfo> friendInfos){
        // Pending Picasso loads tagged load_friend_user_logo are cancelled before the rows are
        // reloaded from the store for user_id.
        Picasso.with(activity).cancelTag("load_friend_user_logo");
        madapter.addListData(DataManager.getInstantce().getFriendInfoController().getAllFriendForUser(user_id));
    }
    /**
     * Both rows use request code 12; when they return, onActivityResult calls showAppleList.
     */
    private View.OnClickListener nextListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=null;
            switch (v.getId()){
                case R.id.layout01:
                    intent =new Intent(activity, FriendAppleListActivity.class);
                    activity.startActivityForResult(intent,12);
                    activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
                    break;
                case R.id.layout02:
                    intent =new Intent(activity, FriendListActivity.class);
                    activity.startActivityForResult(intent,12);
                    activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
                    break;
            }
        }
    };
    @OnClick({R.id.iv_left,R.id.iv_right})
    public void submit(View view){
        switch (view.getId()){
            case R.id.iv_left:
                exit();
                break;
            case R.id.iv_right:
                if (popfriendwindow == null) {
                    popfriendwindow = new AddFriendWindow(activity, addListener);
                }
                if (popfriendwindow != null && popfriendwindow.isShowing()) {
                    popfriendwindow.dismiss();
                } else {
                    popfriendwindow.showAsDropDown(ivRight, 20, 10);
                }
                break;
        }
    }

    /**
     * Same timing rule as onFault, but when the dialog has been up more than 2000 ms,
     * showResultForAppleFriend runs directly on the calling thread, not through mHandler.
     */
    public void onSuccessForApple(final Integer state) {
        if(System.currentTimeMillis()-dialong_time>2000){
            showResultForAppleFriend(state);
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultForAppleFriend(state);
                }
            },2000);
        }
    }
    private void showResultForAppleFriend(Integer state){
        // A state of 0 gives the success toast; any other value goes to showError as the message
        // id.
        if(state==0){
            if(loadDialog!=null){
                loadDialog.dismiss();
            }
            ToastUtils.show(activity, R.string.toast_success04);
        }else{
            showError(state,null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The pending action resumes and the flag resets to 0 only for request code 0 with every
        // permission granted. Otherwise a help dialog names the missing permission, and the flag
        // keeps its value.
        if (requestCode == 0 && permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            if (send_result_perssion == 1) {
                send_result_perssion = 0;
                startGetCodeForCarme();
            }
            if (send_result_perssion == 2) {
                send_result_perssion = 0;
                loadLocalAblumForCode();
            }
        } else {
            if (send_result_perssion == 1) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_camera);
            }
            if (send_result_perssion == 2) {
                permissionsChecker.showMissingPermissionDialog(activity, R.string.string_help_storge);
            }
        }
    }
    private void startGetCodeForCarme(){
        // Request code 7; onActivityResult reads the decoded QR text from the "result" extra.
        Intent it = new Intent(activity,CaptureActivity.class);
        activity.startActivityForResult(it, 7);
        activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
        if (popfriendwindow != null && popfriendwindow.isShowing()) {
            popfriendwindow.dismiss();
        }
    }
    private void loadLocalAblumForCode(){
        imagetools.openLocalImage();
        if (popfriendwindow != null && popfriendwindow.isShowing()) {
            popfriendwindow.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK.
        if (requestCode == 7 && resultCode ==-1) {
            getEmaileForQR(data.getStringExtra("result"));
        }
        // Request 5002 reads PICPATH from imagetools as it stands. Request 5003 first passes the
        // intent to doPhotoKIKAT and checks PICPATH only afterwards.
        if(requestCode == 5002 && resultCode ==-1&&data!=null&&data.getData()!=null&&imagetools.PICPATH!=null){
            getEmaileForLocal(getEmaileForImagePath(imagetools.PICPATH));
        }
        if (requestCode == 5003&&resultCode==-1&&data!=null&&data.getData()!=null) {
            imagetools.doPhotoKIKAT(data);
            if(imagetools.PICPATH!=null){
                getEmaileForLocal(getEmaileForImagePath(imagetools.PICPATH));
            }
        }
        // Request 12 refreshes the row whatever the result code is.
        if(requestCode==12){
            showAppleList();
        }
    }
    private String getEmaileForImagePath(String picpath){
        // Any earlier bitmap is recycled first. The file is then decoded at reduced size through
        // the 300 and 400 bounds before QRCodeUtil reads it.
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap=null;
        }
        bitmap= BitmapCompressor.decodeSampledBitmapFromFile(picpath, 300, 400);
        String result=QRCodeUtil.readImage(bitmap);
        L.d("解析本地图片得到的地址位：" + result);
        return result;
    }
    /**
     * Expects text with a "###" separator followed by a JSON object. For example,
     * "x###{\"phone\":\"123\"}" splits so that list[1] is the JSON; with no email key, the result
     * is type 2 and value "123". The keys are tried in the order email, phone, third_party_id.
     */
    private void getEmaileForLocal(String result){
        String email="";
        int type=-1;
        try {
            String[] list = result.split("###");
            JSONObject json = new JSONObject(list[1]);
            if (!json.isNull("email")) {
                type=1;
                email=json.getString("email");
            } else if (!json.isNull("phone")) {
                type=2;
                email=json.getString("phone");
            } else if (!json.isNull("third_party_id")) {
                type=3;
                email=json.getString("third_party_id");
            }
        }catch (Exception E){
        }
        // A null text, a missing separator, bad JSON or none of the three keys all leave type at
        // -1, and the qr_toast02 toast is shown.
        if(type!=-1){
            appleFriendForemail(type, email);
        }else{
            ToastUtils.show(activity, R.string.qr_toast02);
        }
    }
    /**
     * Parses camera scan text exactly like getEmaileForLocal; only the failure toast differs
     * (qr_toast).
     */
    private void getEmaileForQR(String result){
        String email="";
        int type=-1;
        try {
            String[] list = result.split("###");
            JSONObject json = new JSONObject(list[1]);
            if (!json.isNull("email")) {
                type=1;
                email=json.getString("email");
            } else if (!json.isNull("phone")) {
                type=2;
                email=json.getString("phone");
            } else if (!json.isNull("third_party_id")) {
                type=3;
                email=json.getString("third_party_id");
            }
        }catch (Exception E){
        }
        if(type!=-1){
            appleFriendForemail(type, email);
        }else{
            ToastUtils.show(activity, R.string.qr_toast);
        }
    }
    private void appleFriendForemail(int type,String email){
        // When offline, only a toast appears and nothing is sent.
        if(NetUtils.isConnected(activity)) {
            if(loadDialog==null){
                loadDialog=DialogUtils.createSyncDialog(activity);
            }
            loadDialog.show();
            // The timestamp is taken right after show, so the result callbacks measure the 2000 ms
            // from this moment. The type reaches the presenter as a string through
            // StringUtils.getStringForInt.
            dialong_time=System.currentTimeMillis();
            presenter.appleFriendForEmail(email, StringUtils.getStringForInt(type),app_name);
        }else{
            ToastUtils.show(activity, R.string.toast_error07);
        }
    }
    private void deletFriend(FriendInfo info){
        // Reuses the same dialog and timestamp as the add path, then passes the friend and the
        // value 3 to updateFriendship.
        if(loadDialog==null){
            loadDialog=DialogUtils.createSyncDialog(activity);
        }
        loadDialog.show();
        dialong_time=System.currentTimeMillis();
        presenter.updateFriendship(info,3,app_name);
    }

    /**
     * Applies the same timing rule as onSuccessForApple, but runs showResultShip.
     */
    public void onSuccessForFriendList(final Integer state) {
        if(System.currentTimeMillis()-dialong_time>2000){
            showResultShip(state);
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultShip(state);
                }
            },2000);
        }
    }
    private void showResultShip(Integer state){
        // A state of 0 closes the dialog and reloads the rows from the store; any other value goes
        // to showError.
        if(state==0){
            if(loadDialog!=null){
                loadDialog.dismiss();
            }
            updateFriendList(DataManager.getInstantce().getFriendInfoController().getAllFriendForUser(user_id));
        }else{
            showError(state,null);
        }
    }
    @Override
    public void exit() {
        // The activity reports RESULT_CANCELED with its own starting intent as the result data,
        // then finishes.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }
}
