// A plain stand-in for the SMS-code service: a code request goes to the app's server (the server
// replacement makes the code and logs it, as the phone would receive it); the result, and the
// supported countries from a small table, are reported to the registered EventHandlers on a
// background thread.
package cn.smssdk;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    private static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SMSSDK");
            t.setDaemon(true);
            return t;
        }
    });
    private static Context context;

    public static void initSDK(Context context, String appKey, String appSecret) {
        SMSSDK.context = context.getApplicationContext();
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Reports the supported countries as a list of maps with "zone" (dial code) and "rule". */
    public static void getSupportedCountries() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                for (String[] row : Countries.TABLE) {
                    HashMap<String, Object> country = new HashMap<String, Object>();
                    country.put("zone", row[1]);
                    country.put("rule", row[4]);
                    list.add(country);
                }
                report(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, list);
            }
        });
    }

    /** Asks the server to send a code to the phone: POST <server_base_url>sms/sendCode?zone=..&phone=.. */
    public static void getVerificationCode(final String zone, final String phone) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context == null) throw new IllegalStateException("SMSSDK.initSDK was not called");
                    int id = context.getResources().getIdentifier("server_base_url", "string", context.getPackageName());
                    HttpUrl url = HttpUrl.parse(context.getString(id) + "sms/sendCode").newBuilder()
                            .addQueryParameter("zone", zone)
                            .addQueryParameter("phone", phone)
                            .build();
                    Request request = new Request.Builder().url(url)
                            .post(RequestBody.create(MediaType.parse("text/plain"), "")).build();
                    Response response = client.newCall(request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.body().string());
                        }
                    } finally {
                        response.body().close();
                    }
                    report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
                } catch (Exception e) {
                    report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, e);
                }
            }
        });
    }

    /** [name, dial code, country id] of the country with this mobile country code, or null. */
    public static String[] getCountryByMCC(String mcc) {
        if (mcc == null || mcc.length() < 3) return null;
        for (String[] row : Countries.TABLE) {
            if (mcc.startsWith(row[3])) return new String[]{row[0], row[1], row[2]};
        }
        return null;
    }

    /** [name, dial code, country id] of the country with this id, or null. */
    public static String[] getCountry(String id) {
        for (String[] row : Countries.TABLE) {
            if (row[2].equals(id)) return new String[]{row[0], row[1], row[2]};
        }
        return null;
    }

    private static void report(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            try {
                handler.afterEvent(event, result, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
