/*
 * Starts the app under Robolectric as the launcher would. The first test resolves the launch
 * intent from the package manager and builds that activity. It checks that the activity is
 * HomeActivity, waits for its promo fetch, then reads the visible text. The second test builds
 * every activity the manifest declares. Both tests start the promo server first, so any screen
 * that fetches at start gets an answer.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** J1: the app starts from the launcher that its manifest names. This is also the README's start command. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensTheHomeScreenWithThePromotedApps() throws Exception {
        // The home screen fetches the promoted apps while it starts, so the server must already be
        // running when the activity is built.
        startPromo(new File("stubs/promo/apps.tsv"));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent rather than named in the test. The test
        // therefore follows whatever activity the manifest marks as the launcher.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(HomeActivity.class, home.getClass());
        // If the screen were read before the spinner is dismissed, the fetched app names would not
        // be on it yet.
        awaitFetch((HomeActivity) home);
        String screen = shown(home.getWindow().getDecorView());
        // The printed screen text makes it easy to see what was shown. The assertion below also
        // carries the same text as its failure message.
        System.out.println("=== " + home.getClass().getSimpleName() + " shows:\n" + screen);
        assertTrue(screen, screen.contains("Photo Editor") && screen.contains("Music Player"));
    }

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        startPromo(new File("stubs/promo/apps.tsv"));
        Context app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array with each activity in the manifest. Each one
        // goes through setup(), so a screen that throws while it is created, started or resumed
        // fails the test.
        for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
            open(type, new Intent(app, type));
        }
    }
}
