package com.multi.split.screen.browser.dualbrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import javax.net.ssl.HttpsURLConnection;

import promo.PromoServer;

/** What the tests share: opening screens as the app opens them, and the promo service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private PromoServer promo;

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that `from` started last, after checking that it is `type`. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return screen(from, type).get();
    }

    /** The controller of the screen that `from` started last, after checking that it is `type`. */
    static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Serves the apps of stubs/promo/`apps`, points the JVM's proxy setting at that server and trusts it. */
    void startPromo(File apps) throws Exception {
        promo = new PromoServer(apps, new File("stubs/promo/icons"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(promo.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(PromoServer.tls().getSocketFactory());
    }

    @After
    public void stopPromo() throws Exception {
        if (promo != null) {
            promo.stop();
        }
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Waits until the home screen's fetch has ended (its spinner is dismissed). */
    static void awaitFetch(HomeActivity home) throws InterruptedException {
        for (int i = 0; i < 1000 && home.pDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    /** Taps the first view under `root` that shows `word`, as a person taps a button. */
    static void tap(View root, String word) {
        View button = find(root, word);
        assertNotNull(word, button);
        button.performClick();
    }

    private static View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts that a screen shows, one a line, in the order of its views. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
