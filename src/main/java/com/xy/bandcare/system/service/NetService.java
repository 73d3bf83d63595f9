/*
 * Runs the app's background network work as a bound service that listens on the event bus for
 * NetEvent posts tagged TAG_NET_WORK and hands each type code to one job on an asynchronous bus
 * thread. The jobs are a silent re-login check, pulling server sport history into the local sync
 * store, uploading unsynced records, pushing settings and profile changes, refreshing the
 * image-service token, and downloading and installing an app update. A profile upload with a local
 * logo chains a token fetch, the image upload and then the profile request. Most jobs read the
 * current user from BaseApp and return early when the device is offline.
 */
package com.xy.bandcare.system.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.AppDownload;
import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.data.jsonclass.getSportData;
import com.xy.bandcare.data.jsonclass.getUserToken;
import com.xy.bandcare.data.jsonclass.returnForTime;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.data.jsonclass.stsToken;
import com.xy.bandcare.data.jsonclass.updateSportData;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.ImageTokenService;
import com.xy.bandcare.system.htpps.api.SportDataService;
import com.xy.bandcare.system.htpps.api.UserInfoService;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.FileNetUtils;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.NotificationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;
import my.base.library.utils.NetUtils;
import my.base.library.utils.SystemUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
*
* 网络操作服务
* */

public class NetService extends Service{
    /**
     * Bus tag that NetWorkEvent subscribes under; a NetEvent posted without this tag never reaches
     * this service.
     */
    public final static String TAG_NET_WORK = "work_net";

    /**
     * Job codes read from NetEvent.getType() in NetWorkEvent; each code maps to one case, and any
     * other code is ignored.
     */
    public static final int GET_IMAGE_TOKEN = 10001;
    public static final int CHECK_USEINFO_DATA = 10002;
    public static final int UPDATE_SYSTEM_INFO = 10003;
    public static final int UPDATE_USERINFO_CHANGE = 10004;
    public static final int UPLOAD_SYNC_OLDDATA = 10005;
    public static final int BACKSTAGE_CHECK_LOAD = 10006;
    public static final int DOWNLOAD_APP = 10007;



    private ImageTokenService imageTokenService;
    private UserInfoService userinfoservice=null;
    private SportDataService sportDataService=null;


    /**
     * Set while a background login request is in flight, so loginForBack drops repeated triggers
     * until the response or error handler clears it.
     */
    private boolean isbackLogining =false;
    /**
     * Raised when getImageFileToken starts a token request and lowered in that request's
     * onCompleted.
     */
    private boolean isgetImageToken=false;

    /**
     * Obtained by DownloadAppFor and reused by the download callbacks and installApp; installApp
     * checks it for null because an already-downloaded package installs without it being set.
     */
    private NotificationManager manager=null;
    private Notification notification=null;

    /**
     * Created on the first download with 3 as its constructor argument and released in onDestroy.
     */
    ThinDownloadManager downloadManager=null;
    /**
     * Id of the last queued download; it starts at -1 before anything is added and is replaced by
     * the id that add returns.
     */
    int downloadId1=-1;


    /**
     * Lets a component in the same process that binds to this service get the service object
     * itself and call its public methods, such as updateUserinfo.
     */
    public  class ServiceBinder extends Binder {
        public NetService getService(){
            return NetService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    /**
     * Bus registration here is what lets NetWorkEvent start receiving jobs. The profile API is
     * built for Rx observables and the sport API for Gson-backed calls that are run synchronously
     * with execute().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        L.d("网络后台工作启动");
        EventBus.getDefault().register(this);
        userinfoservice= RetrofitUtils.createApiForRxjava(this,UserInfoService.class);
        sportDataService=RetrofitUtils.createApiForGson(this,SportDataService.class);
    }

    /**
     * Unregistering stops bus deliveries to a destroyed service; the download manager is released
     * only if a download created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("网络后台工作结束");
        EventBus.getDefault().unregister(this);
        if(downloadManager!=null) downloadManager.release();
    }

    /**
     * Runs on a background bus thread, so the blocking execute() calls in getHistorData and
     * updateSyncOldData stay off the main thread. The user-info case starts the profile upload and
     * then pulls server history right after it.
     */
    @Subscriber(mode = ThreadMode.ASYNC,tag = NetService.TAG_NET_WORK)
    public void NetWorkEvent(NetEvent event){
        L.d("当前网络操作的工作类型:"+event.getType());
        switch (event.getType()){
            case NetService.GET_IMAGE_TOKEN://获取图片令牌
                getImageFileToken();
                break;
            case NetService.CHECK_USEINFO_DATA://检查用户信息是否需要更新
                checkUserInfoForMain();
                getHistorData();
                break;
            case NetService.UPDATE_SYSTEM_INFO://更新系统信息
                updateSystemInfo();
                break;
            case NetService.UPDATE_USERINFO_CHANGE://用户信息修改后，需要进行上传
                updateUserinfo(BaseApp.getCurrn_user());
                break;
            case NetService.UPLOAD_SYNC_OLDDATA://上传老旧的数据
                updateSyncOldData();
                break;
            case NetService.BACKSTAGE_CHECK_LOAD://后台重新登陆校验
                loginForBack(BaseApp.getCurrn_user());
                break;
            case NetService.DOWNLOAD_APP:
                // App info comes from the local app-info store; DownloadAppFor returns at once
                // when it is null or the device is offline.
                DownloadAppFor(DataManager.getInstantce().getAppInfoController().getAppInfo());
            default:
                break;
        }
    }

    /*
    *后台重新登陆
    * */
    private void loginForBack(final UserInfo user){
        // Asks the server for a token using the stored access value. Only a reply with status "0"
        // and a token different from the saved one posts MainEvent(36) to the "update_main_view"
        // tag. A matching token, a non-zero status and a network error all fall back to the
        // profile check and the history pull.
        if(!NetUtils.isConnected(this)||user==null||isbackLogining) return;
        isbackLogining =true;
        userinfoservice.getLoginTokenForService(user.getAccess())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<getUserToken>() {
                    @Override
                    public void call(getUserToken tokenResult) {
                        // Cleared before the follow-up work so the next BACKSTAGE_CHECK_LOAD is
                        // accepted again.
                        isbackLogining =false;
                        if(tokenResult.getStatus().equals("0")){//更新成功
                            if(tokenResult.getToken().equals(user.getToken())){//检查新Token是否相同
                                checkUserInfoForMain();//检查用户信息，以便校验是否需要更新
                                getHistorData();//检查新同步记录
                            }else{
                                EventBus.getDefault().post(new MainEvent(36),"update_main_view");
                            }
                        }else{
                            checkUserInfoForMain();//检查用户信息，以便校验是否需要更新
                            getHistorData();//检查新同步记录
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isbackLogining =false;
                        checkUserInfoForMain();//检查用户信息，以便校验是否需要更新
                        getHistorData();//检查新同步记录
                    }
                });

    }

    /*
    *
    * 获取本地成功后的服务器数据
    *
    * */
    private void getHistorData(){
        // Pulls the current user's server sport records over a day range and hands them to the
        // sync store, blocking on execute(). The range starts at the lowest stored day for the
        // user, or 0 when none is stored (-1). When the span is under 20 it starts at 0 instead.
        // Example: lowest day 100 and last day 110 give 10, so the query runs from 0 to 110;
        // lowest day 50 gives 60 and keeps 50.
        if(!NetUtils.isConnected(this)) return;
        String user_id=BaseApp.getCurrn_user().getUser_id();//当前用户的ID
        String access=BaseApp.getCurrn_user().getAccess();//当前令牌
        int startdday=DataManager.getInstantce().getSyncDataController().getMinDataForSyncData(user_id);
        if(startdday==-1) startdday=0;
        int endday=SystemUtils.getLasetDay();
        if(endday-startdday<20){//如果在20天内的查询就需要进行重新的全部拉取
            startdday=0;
        }
        try{
            Response<getSportData> result = sportDataService.getSportDataCall(access,user_id,startdday,endday).execute();
            // A non-success HTTP response, a status other than "0" or an empty list leaves local
            // data unchanged; an IOException is only printed.
            if(result.isSuccess()){
                getSportData data=result.body();
                if(data.getStatus().equals("0")){
                    List<getSportData.SportDataEntity> list= data.getSport_data();
                    if(list!=null&&list.size()>0){
                        List<SyncData> dataList=new ArrayList<>();
                        for(int i=0;i<list.size();++i){
                            getSportData.SportDataEntity d=list.get(i);
                            // Server records count as already synced, so each one is marked
                            // isupdate true and its sit-ups are set to 0.
                            SyncData syncData=new SyncData();
                            syncData.setUser_id(user_id);
                            syncData.setData(d.getK_date());
                            syncData.setAllsitups(0);
                            syncData.setAlldistances(d.getDistance());
                            syncData.setAllsteps(d.getSport_num());
                            syncData.setSteps(d.getSport_array());
                            syncData.setIsupdate(true);
                            dataList.add(syncData);
                        }
                        // The last day of the queried range is passed along with the converted
                        // list.
                        DataManager.getInstantce().getSyncDataController().updateDateForService(dataList,endday);
                    }
                }
            }
        }catch(IOException e){
            e.printStackTrace();
        }

    }

    /*
    *将之前未上传的老旧数据进行上传
    *
    * */
    private void updateSyncOldData(){
        // Collects the user's records not yet uploaded and converts each one to an updateSportData
        // with its date, distance, step array and step total. All of them go as one JSON array in
        // a single blocking request, and nothing is sent when offline or when no record is
        // pending.
        if(!NetUtils.isConnected(this)) return;
        List<SyncData> list= DataManager.getInstantce().getSyncDataController().getIsNotUpdataData(BaseApp.getCurrn_user().getUser_id());
        if(list==null||list.size()==0) return;
        Gson gson=new Gson();
        List<updateSportData> data=new ArrayList<>();
        for(int i=0;i<list.size();++i){
            SyncData d=list.get(i);
            updateSportData updatedata=new updateSportData();
            updatedata.setK_date(d.getData());
            updatedata.setDistance(d.getAlldistances());
            updatedata.setSport_array(d.getSteps());
            updatedata.setSport_num(d.getAllsteps());
            data.add(updatedata);
        }
        L.d("开始上传历史数据");
        try {
            Response<returnStatue> result=sportDataService.updateSportDataCall(BaseApp.getCurrn_user().getAccess(),gson.toJson(data)).execute();
            if(result.isSuccess()){
                returnStatue d=result.body();
                if(d.getStatus().equals("0")) {
                    L.d("上传数据成功");
                    // Records are flagged uploaded only after a successful response with status
                    // "0"; on any other outcome or exception they stay pending and are sent again
                    // on the next UPLOAD_SYNC_OLDDATA.
                    DataManager.getInstantce().getSyncDataController().updateForIsUpdated(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *
    *会进行系统的用户数据更新
    * */
    private void updateSystemInfo(){
            // Sends the unit and notification settings inside flatMap so the blocking execute()
            // runs on an io thread. A null user, a non-success response or an exception becomes an
            // error. Success stores the server's update time, the error path stores the current
            // device time, and both save the user.
            Observable.just(BaseApp.getCurrn_user()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<UserInfo, Observable<returnForTime>>() {
                    @Override
                    public Observable<returnForTime> call(UserInfo userInfo) {
                        if(userInfo==null) return Observable.error(new Throwable("用户信息为null"));
                        String unit;
                        // Unit 0 is sent as "01" and any other unit as "02". Notifications on are
                        // sent as "0" and off as "1". Example: unit 1 with notifications on sends
                        // "02" and "0".
                        if(userInfo.getUnit()==0){//公制
                            unit="01";
                        }else{//非公制
                            unit="02";
                        }
                        String sys_notify_status;
                        if(userInfo.getNotify_status()){
                            sys_notify_status="0";
                        }else{
                            sys_notify_status="1";
                        }
                        try{
                            Response<returnForTime> updateSysinfo= userinfoservice.updateSysInfo(userInfo.getAccess(),unit,sys_notify_status).execute();
                            if(updateSysinfo.isSuccess()){
                                returnForTime result=updateSysinfo.body();
                                return Observable.just(result);
                            }else{
                                return Observable.error(new Throwable("网络信息错误"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }

                }).subscribe(new Action1<returnForTime>() {
                @Override
                public void call(returnForTime time) {
                    BaseApp.getCurrn_user().setUser_sys_update_time(time.getUpdate_time());
                    DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
                }
                },
                new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    BaseApp.getCurrn_user().setUser_sys_update_time(System.currentTimeMillis());
                    DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
                }
            });
    }

    /*
    *获取图片服务的令牌，已保存的令牌仍可用时不再请求
    *
    * */
    private void getImageFileToken(){
        // Requests a new image-service token only when no type-1 token is stored or
        // FileNetUtils.checkToken rejects the stored one; a usable stored token means no request.
        if(!NetUtils.isConnected(this))  return;
        FileToken filetoken=DataManager.getInstantce().getFileTokenController().getDataForRequest(1);//获取保存的Token
        boolean getFiletoken=true;
        if(filetoken!=null){//如果存在对应属性的Token
            getFiletoken= !FileNetUtils.checkToken(filetoken);//基于其属性，需要进行刷新判断
        }
        if(getFiletoken){
            isgetImageToken=true;
            FileNetUtils.getImageToken(this, new rx.Subscriber<stsToken>() {
                @Override
                public void onCompleted() {
                    isgetImageToken=false;
                }

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onNext(stsToken token) {
                    //将该Token加入到数据库
                    FileToken fileToken= DecideUtils.getFileTokenForToken(token);
                    // Stored so that later image uploads can read the token back from the
                    // file-token store.
                    DataManager.getInstantce().getFileTokenController().insert(fileToken);
                }
            });
        }
    }

    /*
    *
    * 基于当前的服务器与本地情况进行分析是否需要更新用户信息
    * */
    private void checkUserInfoForMain(){
        // Stamps the device language on the in-memory user. When offline, only the profile update
        // time is set to now, without saving; when online, the full profile upload runs.
        String language= SystemUtils.getLocalLanguage(this);
        BaseApp.getCurrn_user().setLanguage_code(language);//每次进行数据融合后，会将语言版本进行更新
            if (!NetUtils.isConnected(this)) {
                BaseApp.getCurrn_user().setUser_info_update_time(System.currentTimeMillis());//更新用户同步时间
            } else {
                updateUserinfo(BaseApp.getCurrn_user());
            }
    }
    /*
    *
    * 进行用户数据的更新
    * 分步骤进行更新
        1.判断是否logo为空
        2.判断是否logo网络字符串存在
        3.判断是否logo本地地址存在，如果存在，判断当前文件令牌的可用性
        4.令牌不可用时，先请求新的文件令牌
        5.令牌可用时上传logo文件，上传成功后更新logo地址，再上传用户信息
        6.上传用户信息后，更新用户的信息时间
    *
    * */
    public void updateUserinfo(UserInfo user){
        // Picks the upload path from the logo string. An empty or null logo becomes "" and the
        // profile goes up without an image. A value containing "http" is already a server address
        // and is sent as is. A value containing "storage" is a local file that is uploaded first,
        // fetching a new token when the stored one fails checkToken. A logo matching none of these
        // starts no request.
        if(TextUtils.isEmpty(user.getLogo())){
            user.setLogo("");
            startUpdateUseInfo(user);//更新信息,不带图片
        }else{
            if(user.getLogo().contains("http")){
                //如果当前图片为服务器地址，直接进行网络数据的上传
                startUpdateUseInfo(user);//更新信息，带服务器地址图片
            }else if(user.getLogo().contains("storage")){
                FileToken fileToken=DataManager.getInstantce().getFileTokenController().getOnlyFileToken();
                if(FileNetUtils.checkToken(fileToken)){//通过令牌的判断，直接进行图片上传
                    uploadImage(user);
                }else{
                    getImageToken(user);
                }
            }
        }
    }

    /**
     * Sends every profile field plus the device language, converting the sleep start and end times
     * with ConversionTool first. Success stores the server's update time and an error stores the
     * current device time. Either way the user is saved, so a failed upload is still recorded with
     * a time.
     */
    private void startUpdateUseInfo(final UserInfo user){
        userinfoservice.updateUserInfoObservable(user.getAccess(),user.getLogo(),user.getNickname(),
                user.getSex(),user.getHeight(),user.getWeight(),user.getBrith(),user.getRun_gogal(),
                ConversionTool.getSleeptimeToUpdate(user.getSleep_start_time()),
                ConversionTool.getSleeptimeToUpdate(user.getSleep_end_time()),user.getSitups_gogal(),
                SystemUtils.getLocalLanguage(this)).
                subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new rx.Subscriber<returnForTime>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                user.setUser_info_update_time(System.currentTimeMillis());
                DataManager.getInstantce().getUserController().insert(user);

            }

            @Override
            public void onNext(returnForTime updateResult) {
                user.setUser_info_update_time(updateResult.getUpdate_time());
                DataManager.getInstantce().getUserController().insert(user);
                L.d("个人信息更新完成");
            }

        });
    }

    /**
     * Fetches a fresh token and must store it before calling uploadImage, because uploadImage
     * reads the token back from the store rather than receiving it. A failed fetch saves the user
     * with the current time and skips both the image and the profile upload.
     */
    private synchronized void getImageToken(final UserInfo user){
        FileNetUtils.getImageToken(this, new rx.Subscriber<stsToken>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                user.setUser_info_update_time(System.currentTimeMillis());
                DataManager.getInstantce().getUserController().insert(user);
            }

            @Override
            public void onNext(stsToken token) {
                //将该Token加入到数据库
                FileToken fileToken= DecideUtils.getFileTokenForToken(token);
                DataManager.getInstantce().getFileTokenController().insert(fileToken);
                // Runs only after the insert above, so the upload finds the new token.
                uploadImage(user);
            }
        });
    }

    /**
     * Uploads the local logo file with the single stored token. On success the logo is replaced by
     * the returned URL and saved before the profile request, so that request sends the server
     * address. A failed upload does nothing further.
     */
    private synchronized void uploadImage(final UserInfo user) {
        FileNetUtils.uploadImage(this,DataManager.getInstantce().getFileTokenController().getOnlyFileToken(),user.getLogo(), new FileNetUtils.upLoadImageListener() {
            @Override
            public void onSucess(String url) {
                user.setLogo(url);
                DataManager.getInstantce().getUserController().insert(user);
                startUpdateUseInfo(user);
            }
            @Override
            public void onFail(int error, String msg) {}
            @Override
            public void onProgress(long currentSize, long totalSize) {}
        });

    }

    /**
     * A package already downloaded for this version installs straight away. Otherwise the download
     * is queued with its progress shown in one notification; success installs the package, and
     * failure deletes the partial file and shows a failure notice.
     */
    private void DownloadAppFor(final AppDownload appinfo){
          if(appinfo==null||!NetUtils.isConnected(this)) return;
          appinfo.getFile_url();
         if(FileUtils.getInstance().getIsDownload(appinfo.getVersion())){//表示下载目录已经有该app文件，直接安装
                 installApp(appinfo);
         }else{
            //未下载文件，直接进行下载
             manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
             notification= NotificationUtils.getDownloadNotificationStart(this);
             manager.notify(DOWNLAD_ID,notification);//开始下载使用提示进度通知
             Uri downloadUri = Uri.parse(appinfo.getFile_url());
             Uri destinationUri = Uri.parse(FileUtils.getInstance().getDownloadApp(appinfo.getVersion()));
             DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                     .setDestinationURI(destinationUri).setRetryPolicy(new DefaultRetryPolicy())
                     .setPriority(DownloadRequest.Priority.HIGH)
                     .setDownloadListener(new DownloadStatusListener() {
                         @Override
                         public void onDownloadComplete(int downloadId) {
                             //下载成功，有两个操作，1.更新提示信息为下载完成。2.自动进行安装
                             notification= NotificationUtils.getDownloadSuessfulNotification(NetService.this);
                             manager.notify(DOWNLAD_ID,notification);
                             installApp(appinfo);

                         }

                         @Override
                         public void onDownloadFailed(int downloadId, int errorCode, String errorMessage) {
                             //当下载失败后，需要删除文件，以免出现空路径文件问题
                             FileUtils.getInstance().deleteBlankPath(FileUtils.getInstance().getDownloadApp(appinfo.getVersion()));
                             notification= NotificationUtils.getDownloadFaultNotification(NetService.this);
                             manager.notify(DOWNLAD_ID,notification);
                         }

                         @Override
                         public void onProgress(int downloadId, long downloadedBytes, long totalBytes, int progress) {
                             // Each progress call rebuilds the notification with the current
                             // percentage and posts it under the same id, replacing the previous
                             // one.
                             notification= NotificationUtils.getDownloadingForNotification(NetService.this,progress);
                             manager.notify(DOWNLAD_ID,notification);
                         }
                     });

             //使用下载对象进行下载即可
             if(downloadManager==null) downloadManager = new ThinDownloadManager(3);
             // Adds the request only when querying the stored id returns 64; the first download
             // queries the initial -1.
             if (downloadManager.query(downloadId1) == 64) {//下载任务不存在时加入
                 downloadId1 = downloadManager.add(downloadRequest);
             }
        }
    }

    /**
     * Launches the installer only if the archive passes isOwnPackageArchive. A rejected file is
     * deleted, and a failure notification is shown when a notification manager exists.
     */
    private void installApp(AppDownload appinfo){
        String apkPath = FileUtils.getInstance().getDownloadApp(appinfo.getVersion());
        if(!isOwnPackageArchive(apkPath)){
            //安装包与当前应用的包名或签名不一致时，删除文件并提示失败
            FileUtils.getInstance().deleteBlankPath(apkPath);
            if(manager!=null){
                notification= NotificationUtils.getDownloadFaultNotification(NetService.this);
                manager.notify(DOWNLAD_ID,notification);
            }
            return;
        }
        Intent apkIntent = new Intent();
        // The new-task flag is required to start an activity from a service context.
        apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkIntent.setAction(Intent.ACTION_VIEW);
        File apkFile =new File(FileUtils.getInstance().getDownloadApp(appinfo.getVersion()));
        Uri uri = Uri.fromFile(apkFile);
        // The installer is opened through the file URI and the package-archive MIME type.
        apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(apkIntent);
        if(manager!=null) manager.cancel(DOWNLAD_ID);//安装后消除下载通知
    }

    /**
     * Accepts the archive only when it parses, carries signatures and declares this app's package
     * name, and when its signature array equals the installed app's array element by element. If
     * the installed package cannot be looked up, the result is false.
     */
    private boolean isOwnPackageArchive(String path){
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if(archive==null||archive.signatures==null||!getPackageName().equals(archive.packageName)) return false;
        try{
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * One notification id is shared by the start, progress, success and failure states, so each
     * state replaces the last instead of stacking.
     */
    private static final int DOWNLAD_ID=1;
}
