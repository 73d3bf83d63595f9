package com.xy.bandcare.system.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    /**
     * A code's message: the caller's text when given; else the code's own text (101, the app's "request
     * failed", is not a server status here; 1001 and 1002 are the SMS code checks); else a general text
     * naming the code. A call from another thread is shown on the main thread.
     */
    @Test
    public void codesBecomeMessages() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        assertEquals("Server says no", toast(app, 3, "Server says no"));
        assertEquals("The user does not exist.", toast(app, 3, ""));
        assertEquals("The request failed. Please try again.", toast(app, 101, null));
        assertEquals("Wrong verification code.", toast(app, 1001, null));
        assertEquals("The verification code has expired.", toast(app, 1002, null));
        assertEquals("Request failed (error 4242).", toast(app, 4242, null));

        Thread io = new Thread(new Runnable() {
            public void run() {
                ToastUtils.show(app, 1012, null);
            }
        });
        io.start();
        io.join();
        shadowOf(getMainLooper()).idle();
        assertEquals("Server error. Please try again later.", ShadowToast.getTextOfLatestToast().toString());
    }

    private static String toast(Application app, int code, String msg) {
        ShadowToast.reset();
        ToastUtils.show(app, code, msg);
        return ShadowToast.getTextOfLatestToast().toString();
    }
}
