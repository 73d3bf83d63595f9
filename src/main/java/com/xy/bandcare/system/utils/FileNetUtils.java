/*
 * Uploads a user picture to an OSS bucket with temporary STS credentials and reports progress, the
 * public URL or failure through a listener. A caller first fetches credentials with getImageToken,
 * can test them with checkToken, and then calls uploadImage. uploadImage builds a fresh client
 * through getOssClient on each call and names the object from the current time. The task of the
 * most recent upload is kept in one static field shared by all callers.
 */
package com.xy.bandcare.system.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.jsonclass.stsToken;
import com.xy.bandcare.system.htpps.api.ImageTokenService;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FileNetUtils {
    public static boolean checkToken(FileToken uploadtoken){
        // True only for a non-null token whose check time is more than 10000 ms past the current
        // clock; for example, a check time of now + 5000 returns false, so the caller must fetch a
        // new token.
        return uploadtoken != null && uploadtoken.getChecktime() - System.currentTimeMillis() > 10000;
    }

    /**
     * Fed from the OSS SDK callbacks in uploadImage; onFail always receives code 1013 and an empty
     * message from this class.
     */
    public interface upLoadImageListener{
        void onProgress(long currentSize,
                        long totalSize);
        void onSucess(String url);
        void onFail(int errorcode,String msg);
    }

    /**
     * Each uploadImage call overwrites this with its new task, so only the latest upload stays
     * reachable.
     */
    private static OSSAsyncTask task=null;

    //上传图像
    public static void uploadImage(@NonNull Context activity, @NonNull final FileToken uploadtoken, @NonNull String path,
                                   @NonNull final upLoadImageListener onuploadlistner){

        OSS oss=getOssClient(activity,uploadtoken);
        // The object name is the millisecond clock wrapped in a prefix and suffix, e.g. time 1234
        // gives userlogo1234.jpg; two uploads in the same millisecond get the same name.
        final String name="userlogo"+System.currentTimeMillis()+".jpg";
        PutObjectRequest put = new PutObjectRequest("bandcare-user-pic", name ,path);


        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                onuploadlistner.onProgress(currentSize,totalSize);

            }
        });

        // Runs asynchronously. On success the captured name is mapped to its URL. Client and
        // service exceptions both become the same code 1013, and their details are not passed on.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onuploadlistner.onSucess(getUploadFileUrl(name));
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {

                onuploadlistner.onFail(1013,"");
            }
        });
    }

    private static OSS getOssClient(Context activity,final FileToken uploadtoken){
        // The endpoint comes from a string resource, so changing the region or host needs no code
        // change.
        String endPoint = activity.getString(com.xy.bandcare.R.string.oss_endpoint);
// 使用STS临时凭证初始化OSSClient
        OSSCredentialProvider credetialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // Builds the federation token from the captured FileToken each time the SDK asks.
                // The same fields are returned every time, so expiry is handled only by fetching a
                // new FileToken.
                return  new OSSFederationToken(uploadtoken.getAccessKeyId(),uploadtoken.getAccessKeySecret(),uploadtoken.getSecurityToken(),uploadtoken.getExpiration());
            }

        };
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 s each, with up to 5 parallel requests and 2 retries
        // after a failure.
        conf.setConnectionTimeout(15*1000); // 连接超时，15秒
        conf.setSocketTimeout(15*1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        L.d(endPoint);
        // Uses the application context, so the client does not hold on to the passed activity.
        OSS oss = new OSSClient(activity.getApplicationContext(), endPoint, credetialProvider, conf);
        return oss;
    }

    //获取上传后的图像url
    public static String getUploadFileUrl(String name){
        // Plain concatenation with no separator added, so the resource prefix must already end
        // with whatever the name needs, e.g. a trailing slash.
        return BaseApp.getInstance().getString(com.xy.bandcare.R.string.oss_picture_url)+name;
    }


    //获取图像上传的token
    public static void getImageToken(Context context, Subscriber<stsToken> subscriber) {
        // Requires a logged-in current user; its access value authorizes the token request.
        L.d("access:"+ BaseApp.getCurrn_user().getAccess());
        ImageTokenService imageTokenService = RetrofitUtils.createApiForRxjava(context,ImageTokenService.class);
        // Both subscription and delivery run on the io scheduler, so the subscriber's callbacks
        // arrive off the main thread and UI work must switch threads.
        imageTokenService.getImageTokenForObserable(BaseApp.getCurrn_user().getAccess())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
