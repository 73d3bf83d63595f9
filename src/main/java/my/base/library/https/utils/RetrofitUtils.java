package my.base.library.https.utils;

import android.content.Context;

import com.xy.bandcare.system.consts.Consts;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's service interfaces. One Retrofit serves them all: Gson reads the bodies and
 * the RxJava adapter lets a method return Observable as well as Call. The base URL is the app's
 * string resource "server_base_url" (it must end in "/"); the library has no R of the app, so it
 * is looked up by name.
 */
public class RetrofitUtils {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static <T> T createApi(Context context, Class<T> clazz) {
        return getRetrofit(context).create(clazz);
    }

    public static <T> T createApiForGson(Context context, Class<T> clazz) {
        return getRetrofit(context).create(clazz);
    }

    public static <T> T createApiForRxjava(Context context, Class<T> clazz) {
        return getRetrofit(context).create(clazz);
    }

    private static synchronized Retrofit getRetrofit(Context context) {
        String baseUrl = getBaseUrl(context);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Consts.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(Consts.HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    private static String getBaseUrl(Context context) {
        int id = context.getResources().getIdentifier("server_base_url", "string", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("string resource server_base_url is missing");
        }
        return context.getString(id);
    }
}
