package my.base.library.thread;

/**
 * The work of one BleTaskItem; get() runs on the queue's thread.
 */
public interface BleTaskListener {
    void get();
}
