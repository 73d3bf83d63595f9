// The phone around the app under Robolectric (not part of the app): it starts the app's activities and
// services the way Android would, delivers activity results, and runs the main looper in step with real
// time (app threads and the server replacement are real time), drawing the top screen each frame as a
// display does (which moves scrolls, pages and the drawer on). Intents between screens, and results, go
// through a Parcel as on a phone: the screen that receives one gets a copy. Used by the start command
// (AppStart) and by the tests.
package bandstandin;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.xy.bandcare.BaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    /** An activity the app started, bottom of the stack first. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final Application app;
    private final Band band;
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
    private int startId;
    private long last = System.currentTimeMillis();
    private Canvas canvas;
    private View failedToDraw;
    private Intent outsideRequest;

    /**
     * band may be null (no band nearby). Services the app binds are created and bound for real. The
     * external storage is a phone's (…/storage/emulated/0, under the run's own folder): the app takes a
     * local picture only from a path that holds "storage".
     */
    public Phone(Application app, Band band) {
        this.app = app;
        this.band = band;
        System.setProperty("robolectric.bindRealServices", "true");
        File storage = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("phone").toFile(), "storage/emulated/0");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
        launcher.setClassName(app.getPackageName(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launcher, -1);
    }

    /** One step: the looper catches up with real time, the band advertises, started screens and services follow. */
    public void step() throws Exception {
        Thread.sleep(20);
        long now = System.currentTimeMillis();
        shadowOf(getMainLooper()).idleFor(Math.max(1, now - last), TimeUnit.MILLISECONDS);
        last = now;
        frame();
        if (band != null) band.advertise();
        followServices();
        followActivities();
    }


    /** The display's frame: the top screen is drawn, which also moves scrolls and page changes on. */
    private void frame() {
        if (isEmpty()) return;
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        if (canvas == null || canvas.getWidth() != decor.getWidth() || canvas.getHeight() != decor.getHeight()) {
            canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        }
        try {
            decor.draw(canvas);
        } catch (RuntimeException x) {
            // a device would stop the app here; it is reported once, and the scrolls are moved on without drawing
            if (decor != failedToDraw) {
                failedToDraw = decor;
                StackTraceElement at = x.getStackTrace().length > 0 ? x.getStackTrace()[0] : null;
                for (StackTraceElement e : x.getStackTrace()) {
                    if (e.getClassName().startsWith("com.xy.") || e.getClassName().startsWith("my.base.")) { at = e; break; }
                }
                System.out.println("[phone] the screen failed to draw: " + x + " at " + at);
            }
            scroll(decor);
        }
    }

    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * The app's process ends and starts again: its screens, services and memory go, what it saved (settings,
     * database) stays; BaseApp starts as Android starts it, then the launcher opens the app on a new phone.
     */
    public Phone restart() throws Exception {
        stop();
        BaseApp.setCurrn_user(null);
        app.onCreate();
        Phone next = new Phone(app, band);
        next.launch();
        return next;
    }

    /** A finger held on the view past the long-press time, as the touch system delivers it. */
    public void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Runs for ms of real time. */
    public void run(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    /** Runs until the condition holds (true) or ms of real time passed (false). */
    public boolean runUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
            if (Boolean.TRUE.equals(condition.call())) return true;
        }
        return false;
    }

    /** Runs until an activity of that class is on top, and returns it (fails after ms). */
    public <T extends Activity> T runUntilTop(final Class<T> cls, long ms) throws Exception {
        if (!runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cls.isInstance(top());
            }
        }, ms)) throw new AssertionError("expected " + cls.getSimpleName() + " on top, found " + (top() == null ? "none" : top().getClass().getSimpleName()));
        return cls.cast(top());
    }

    /** The last screen outside the app (a gallery, a crop) that the app asked for a result, until answered. */
    public Intent outsideRequest() {
        return outsideRequest;
    }

    /** That outside screen answers OK with data to the screen on top, which asked. */
    public void answerOutside(Intent data) {
        shadowOf(top()).receiveResult(outsideRequest, Activity.RESULT_OK, parcelled(data));
        outsideRequest = null;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public <T extends Service> T service(Class<T> cls) {
        ServiceController<?> sc = services.get(cls.getName());
        return sc == null ? null : cls.cast(sc.get());
    }

    private void startActivity(Intent intent, int requestCode) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("[phone] outside the app, not followed: " + intent);
            if (requestCode >= 0) outsideRequest = intent;
            return;
        }
        Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null) caller.controller.pause();
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        System.out.println("[phone] activity " + cls.getSimpleName());
        stack.add(new Entry(Robolectric.buildActivity(cls, parcelled(intent)).setup(), intent, requestCode));
        if (caller != null) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    /** The intent as the receiving side reads it back from a Parcel (null stays null). */
    private static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    private void followActivities() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) started.add(0, next);   // newest comes first
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult r : started) startActivity(r.intent, r.requestCode);
        for (int k = stack.size() - 1; k >= 0; k--) {
            if (k < stack.size() && stack.get(k).controller.get().isFinishing()) finish(k);
        }
    }

    /** Ends a finished activity; when it was on top, the one below comes back (with its result). */
    private void finish(int k) {
        Entry e = stack.remove(k);
        Activity a = e.controller.get();
        System.out.println("[phone] finished " + a.getClass().getSimpleName());
        if (!e.stopped) e.controller.pause();
        if (k == stack.size() && !stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (e.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(e.intent, shadowOf(a).getResultCode(), parcelled(shadowOf(a).getResultIntent()));
            }
            below.controller.restart().resume();
            below.stopped = false;
        }
        if (!e.stopped) e.controller.stop();
        e.controller.destroy();
    }

    private void followServices() throws Exception {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            ComponentName cn = i.getComponent();
            if (cn == null) {
                ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
                if (ri == null) continue;
                cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
            }
            if (boundByApp(cn)) continue;
            ServiceController<?> sc = services.get(cn.getClassName());
            if (sc == null) {
                System.out.println("[phone] service " + cn.getShortClassName());
                sc = Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(Service.class), i).create();
                services.put(cn.getClassName(), sc);
            }
            sc.withIntent(i).startCommand(0, ++startId);
        }
    }

    /**
     * Robolectric lists the intents of bindService among the started services; a service the app
     * bound was already created and bound by the real-binding mode, so it is not started again.
     */
    private static boolean boundByApp(ComponentName cn) throws Exception {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Field f = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
        f.setAccessible(true);
        Object real = f.get(instrumentation);
        Field records = real.getClass().getDeclaredField("records");
        records.setAccessible(true);
        return ((Map<?, ?>) records.get(real)).containsKey(cn);
    }

    /**
     * Stops what it started: the activities top first (which unbinds bound services), then the started
     * services; starts the app asked for and this phone did not follow yet end with it.
     */
    public void stop() {
        while (!stack.isEmpty()) {
            Entry e = stack.remove(stack.size() - 1);
            try {
                if (!e.stopped) e.controller.pause().stop();
                e.controller.destroy();
            } catch (RuntimeException x) {
                System.out.println("[phone] stopping " + e.controller.get().getClass().getSimpleName() + ": " + x);
            }
        }
        for (ServiceController<?> sc : services.values()) {
            try {
                sc.destroy();
            } catch (RuntimeException x) {
                System.out.println("[phone] stopping a service: " + x);
            }
        }
        services.clear();
        shadowOf(getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
    }
}
