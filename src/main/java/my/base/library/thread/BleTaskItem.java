package my.base.library.thread;

/**
 * One unit of work for a BleTaskQueue. The same item may be executed again and again.
 */
public class BleTaskItem {
    private final int id;
    private final BleTaskListener listener;

    public BleTaskItem(int id, BleTaskListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public BleTaskListener getListener() {
        return listener;
    }
}
