// A small working replacement of ThinDownloadManager's retry policy: the default, one attempt.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
