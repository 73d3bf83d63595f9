/*
 * Checks the background queue that BLE work goes through. Three items are built whose listeners
 * record their id and thread, and the second one throws; they are queued with repeats, followed by
 * a last item that only releases a latch. The test waits on that latch, then expects the recorded
 * ids to follow the order of the calls exactly, on one worker thread that is not the main
 * looper's.
 */
package my.base.library.thread;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BleTaskQueueTest {

    /** Items run in the order given, each on the same background thread, and one that throws doesn't stop the rest. */
    @Test
    public void runsItemsInOrderOnOneThreadPastAFailure() throws Exception {
        BleTaskQueue queue = BleTaskQueue.newInstance();
        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        // Released by the last queued item; since one thread runs the items in order, its release
        // means every earlier item has finished.
        final CountDownLatch done = new CountDownLatch(1);
        BleTaskItem[] items = new BleTaskItem[3];
        for (int i = 0; i < items.length; i++) {
            final int id = i;
            items[i] = new BleTaskItem(id, new BleTaskListener() {
                public void get() {
                    threads.add(Thread.currentThread());
                    ran.add(id);
                    if (id == 1) throw new ArrayIndexOutOfBoundsException(8);
                }
            });
        }
        queue.execute(items[0]);
        queue.execute(items[1]);
        queue.execute(items[2]);
        // The same items are queued again, and the expected list counts each repeat, so repeats
        // are run rather than dropped.
        queue.execute(items[1]);
        queue.execute(items[0]);
        queue.execute(new BleTaskItem(9, new BleTaskListener() {
            public void get() {
                done.countDown();
            }
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2, 1, 0), ran);
        assertEquals(1, threads.size());
        assertFalse(threads.contains(Looper.getMainLooper().getThread()));
    }
}
