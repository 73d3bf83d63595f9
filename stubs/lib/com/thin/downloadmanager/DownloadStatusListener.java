// A small working replacement of ThinDownloadManager's listener: told on the main looper how a
// download goes.
package com.thin.downloadmanager;

public interface DownloadStatusListener {
    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long downloadedBytes, long totalBytes, int progress);
}
