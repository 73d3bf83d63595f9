package com.xy.bandcare.system.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.xy.bandcare.data.enity.AppDownload;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.NetService;

import org.simple.eventbus.EventBus;

/**
 * Update of the app to the newer version stored by the About screen. The download itself is done
 * by NetService (NetEvent DOWNLOAD_APP), which installs the apk when it is already there.
 */
public class UpdateAppTool {

    public interface onUpdateAppListener {
        void onScuees();

        void onFalut();

        void haveApp();
    }

    private onUpdateAppListener listener;

    public UpdateAppTool(onUpdateAppListener listener) {
        this.listener = listener;
    }

    /**
     * haveApp() when a newer version with a download address is stored (the screen then asks
     * whether to download it), onFalut() when none is.
     */
    public void startUpdateDownload(Activity activity) {
        AppDownload appinfo = DataManager.getInstantce().getAppInfoController().getAppInfo();
        if (appinfo == null || TextUtils.isEmpty(appinfo.getFile_url())) {
            listener.onFalut();
        } else {
            listener.haveApp();
        }
    }

    /**
     * Hands the download to NetService.
     */
    public void startDownApp() {
        EventBus.getDefault().post(new NetEvent(NetService.DOWNLOAD_APP), NetService.TAG_NET_WORK);
        listener.onScuees();
    }
}
