package my.base.library.thread;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs BleTaskItems one at a time, in the order they were executed, on one background (daemon)
 * thread of its own. execute may be called from any thread. An item that throws is logged and
 * the queue goes on with the next one.
 */
public class BleTaskQueue {
    private static final String TAG = "BleTaskQueue";

    private final LinkedBlockingQueue<BleTaskItem> items = new LinkedBlockingQueue<>();

    public static BleTaskQueue newInstance() {
        return new BleTaskQueue();
    }

    private BleTaskQueue() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    BleTaskItem item;
                    try {
                        item = items.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    try {
                        if (item.getListener() != null) {
                            item.getListener().get();
                        }
                    } catch (Throwable t) {
                        Log.e(TAG, "task " + item.getId() + " failed", t);
                    }
                }
            }
        }, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    public void execute(BleTaskItem item) {
        if (item != null) {
            items.add(item);
        }
    }
}
