// Start command (not part of the app; deliberately not named *Test, so `mvn test` skips it): starts the
// app under Robolectric the way Android would. Robolectric creates the application (BaseApp) from the
// manifest; the band stand-in is put beside the phone; the manifest's launcher activity is started;
// then the main looper runs in step with real time (app threads and the server are real time), and
// each activity the app starts is built and started, each service it starts is created and started,
// and each service it binds is created and bound (robolectric.bindRealServices). Each screen reached
// is printed (activity and visible texts, with dialogs and toasts). It runs for -Dstart.seconds
// (default 60), then stops what it started. What a user would do can be given in a file,
// -Dstart.script=<file>: one step a line, "<Activity> click <@id or visible text>" (@id#n: the n-th shown) or
// "<Activity> type <@id> <text>" or "<Activity> swipe left|right|up|down" or "<Activity> longpress <@id or
// visible text>" (held on the long-clickable view under it) ("dialog" for the dialog shown,
// "popup" for the pop-up window shown);
// "<Activity> pick <picture file>" (the gallery or crop the app asked for answers with that picture);
// each step waits until that screen is on top and the view is shown (a text may have spaces). "phone
// restart" ends the app's process (its saved data stay) and starts it again from the launcher.
// Run: scripts/start.sh, or mvn -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package bandstandin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private Application app;
    private Phone phone;
    private String lastScreen = "";
    private int toastsSeen;
    private final List<String> script = new ArrayList<>();
    private long nextStepAt;

    @Test
    public void start() throws Exception {
        long seconds = Long.getLong("start.seconds", 60);
        app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        Band band = Band.install(app);
        System.out.println("[start] band " + band.device().getName() + " at " + band.device().getAddress());
        phone = new Phone(app, band);

        String scriptFile = System.getProperty("start.script", "");
        if (!scriptFile.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(scriptFile), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) script.add(line.trim());
            }
        }
        long end = System.currentTimeMillis() + seconds * 1000;
        try {
            phone.launch();
            long shown = 0;
            while (System.currentTimeMillis() < end && !phone.isEmpty()) {
                phone.step();
                long now = System.currentTimeMillis();
                if (now - shown >= 500) {
                    shown = now;
                    show();
                }
                step(now);
            }
            show();
            if (phone.isEmpty()) System.out.println("[start] the app closed its last screen");
            if (!script.isEmpty()) System.out.println("[start] steps not reached: " + script);
            System.out.println("[start] band: steps today " + band.stepsToday() + ", notices " + band.notices()
                    + ", alarms " + Arrays.deepToString(band.alarmSlots()));
        } finally {
            phone.stop();
            System.out.println("[start] stopped");
        }
    }

    /** Prints the top screen when its visible texts change, and any new dialog or toast. */
    private void show() {
        List<String> texts = new ArrayList<>();
        String name = "(none)";
        if (!phone.isEmpty()) {
            Activity a = phone.top();
            name = a.getClass().getSimpleName();
            texts(a.getWindow().getDecorView(), texts);
        }
        Dialog d = dialog();
        if (d != null) {
            texts.add("dialog:");
            texts(d.getWindow().getDecorView(), texts);
        }
        View p = popup();
        if (p != null) {
            texts.add("popup:");
            texts(p, texts);
        }
        String screen = name + ": " + String.join(" | ", texts);
        if (!screen.equals(lastScreen)) {
            lastScreen = screen;
            System.out.println("[screen] " + screen);
        }
        int toasts = shadowOf(app).getShownToasts().size();
        if (toasts > toastsSeen) {
            toastsSeen = toasts;
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The dialog shown over the top screen, if any. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.getWindow() == null || phone.isEmpty()) return null;
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == phone.top() ? d : null;
    }

    /** The content of the pop-up window shown, if any. */
    private View popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && !phone.isEmpty() ? p.getContentView() : null;
    }

    /** Shown and on the screen (not a page scrolled away). */
    private static boolean seen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void texts(View v, List<String> out) {
        if (!seen(v)) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) out.add(t.getText().toString().replace('\n', ' '));
            else if (t.getHint() != null && t.getHint().length() > 0) out.add("[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** Does the next step of the script when its screen is on top and its view is there. */
    private void step(long now) throws Exception {
        if (script.isEmpty() || now < nextStepAt || phone.isEmpty()) return;
        String[] w = script.get(0).split(" ", 3);
        if (w[0].equals("phone") && w[1].equals("restart")) {
            System.out.println("[step] " + script.remove(0));
            phone = phone.restart();
            nextStepAt = now + 1000;
            return;
        }
        Activity top = phone.top();
        Dialog d = dialog();
        View root;
        if (w[0].equals("dialog")) {
            if (d == null) return;
            root = d.getWindow().getDecorView();
        } else if (w[0].equals("popup")) {
            root = popup();
            if (root == null) return;
        } else {
            if (!top.getClass().getSimpleName().equals(w[0])) return;
            root = top.getWindow().getDecorView();
        }
        if (w[1].equals("pick") && phone.outsideRequest() == null) return;
        String[] typed = w[2].split(" ", 2);   // for type: the id, then the text
        View v = w[1].equals("swipe") || w[1].equals("pick") ? root : find(root, w[1].equals("type") ? typed[0] : w[2]);
        if (v == null) return;
        System.out.println("[step] " + script.remove(0));
        if (w[1].equals("type")) ((TextView) v).setText(typed.length > 1 ? typed[1] : "");
        else if (w[1].equals("swipe")) swipe(top, w[2]);
        else if (w[1].equals("pick")) pick(new File(w[2]));
        else if (w[1].equals("longpress")) {
            while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            phone.longPress(v);
        } else {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();   // a tap reaches the clickable view under it
            v.performClick();
        }
        nextStepAt = now + 1000;
    }

    /** A gallery hands over a copy of the picture in the phone's storage; a crop writes it where the app asked. */
    private void pick(File picture) throws Exception {
        Uri out = phone.outsideRequest().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File to = out != null ? new File(out.getPath()) : new File(Environment.getExternalStorageDirectory(), "DCIM/" + picture.getName());
        to.getParentFile().mkdirs();
        Files.copy(picture.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        phone.answerOutside(out != null ? new Intent() : new Intent().setData(Uri.fromFile(to)));
    }

    /** A finger moved quickly across the middle of the screen, towards "left", "right", "up" or "down". */
    private static void swipe(Activity a, String towards) {
        View decor = a.getWindow().getDecorView();
        float x = decor.getWidth() / 2f, y = decor.getHeight() / 2f;
        float dx = towards.equals("left") ? -1 : towards.equals("right") ? 1 : 0, dy = towards.equals("up") ? -1 : towards.equals("down") ? 1 : 0;
        float step = Math.min(x, y) / 5;
        long t = android.os.SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - dx * step * 2.5f, y - dy * step * 2.5f, 0));
        for (int i = 1; i <= 5; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * step * (i - 2.5f), y + dy * step * (i - 2.5f), 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx * step * 2.5f, y + dy * step * 2.5f, 0));
    }

    /** The shown view with that id (@name, or @name#n for the n-th shown) or that text. */
    private View find(View root, String what) {
        String[] nth = what.startsWith("@") ? what.split("#", 2) : new String[]{what};
        return find(root, nth[0], new int[]{nth.length > 1 ? Integer.parseInt(nth[1]) : 1});
    }

    private View find(View root, String what, int[] left) {
        if (!seen(root)) return null;
        if ((what.startsWith("@") ? root.getId() == app.getResources().getIdentifier(what.substring(1), "id", app.getPackageName())
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) && --left[0] == 0) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), what, left);
                if (v != null) return v;
            }
        }
        return null;
    }
}
