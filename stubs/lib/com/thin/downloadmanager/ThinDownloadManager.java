// A small working replacement of ThinDownloadManager: downloads a request's URL with OkHttp into
// its destination file on a small thread pool, and reports progress, completion and failure on the
// main looper.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ThinDownloadManager {
    /** android.app.DownloadManager's status values. */
    private static final int STATUS_RUNNING = 1 << 1;
    private static final int STATUS_NOT_FOUND = 1 << 6;
    /** Error code reported when the server answers with no body. */
    private static final int ERROR_NO_BODY = 1006;
    /** Error code reported when reading or writing fails. */
    private static final int ERROR_IO = 1008;

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final OkHttpClient client = new OkHttpClient();

    private final ExecutorService pool;
    private final Set<Integer> running = Collections.synchronizedSet(new HashSet<Integer>());
    private final Handler main = new Handler(Looper.getMainLooper());

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ThinDownloadManager");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Returns the request's id. */
    public int add(final DownloadRequest request) {
        request.id = nextId.getAndIncrement();
        running.add(request.id);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(request);
                } finally {
                    running.remove(request.id);
                }
            }
        });
        return request.id;
    }

    /** 2 (running) for a download this manager is doing, 64 (not found) for any other id. */
    public int query(int id) {
        // An id counts as running from add on, even while it waits for a free thread, whereas the
        // library reports a queued request as pending.
        return running.contains(id) ? STATUS_RUNNING : STATUS_NOT_FOUND;
    }

    /** Stops the threads; downloads not yet started are dropped. */
    public void release() {
        pool.shutdownNow();
    }

    /**
     * Makes one attempt, so any I/O error is reported as a failure at once, while the library
     * retries as the request's retry policy allows.
     */
    private void download(DownloadRequest request) {
        Response response = null;
        try {
            response = client.newCall(new Request.Builder().url(request.uri.toString()).build()).execute();
            if (!response.isSuccessful()) {
                failed(request, response.code(), "HTTP " + response.code() + " " + response.message());
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                failed(request, ERROR_NO_BODY, "no body");
                return;
            }
            File file = new File(request.destinationUri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progress(request, done, total, progress);
                    }
                }
            } finally {
                out.close();
            }
            completed(request);
        } catch (IOException | RuntimeException e) {
            failed(request, ERROR_IO, String.valueOf(e.getMessage()));
        } finally {
            if (response != null) response.close();
        }
    }

    private void progress(final DownloadRequest r, final long done, final long total, final int progress) {
        if (r.listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                r.listener.onProgress(r.id, done, total, progress);
            }
        });
    }

    private void completed(final DownloadRequest r) {
        if (r.listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                r.listener.onDownloadComplete(r.id);
            }
        });
    }

    private void failed(final DownloadRequest r, final int code, final String message) {
        if (r.listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                r.listener.onDownloadFailed(r.id, code, message);
            }
        });
    }
}
