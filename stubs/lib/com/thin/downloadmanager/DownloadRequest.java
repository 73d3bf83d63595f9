// A small working replacement of ThinDownloadManager's request: what to download, where to, and
// whom to tell. The setters return the request so they can be chained.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    /** The download priority; the app uses HIGH only. */
    public enum Priority {
        HIGH
    }

    final Uri uri;
    Uri destinationUri;
    DownloadStatusListener listener;
    int id;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
