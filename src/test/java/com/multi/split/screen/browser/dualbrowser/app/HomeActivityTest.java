/*
 * Tests the home screen against the promo server started with a given app file. The helper home()
 * opens the screen and waits until its fetch spinner is gone before anything is checked. The tests
 * cover the app grid, a store link, the exit dialog with its own grid, the start button, and the
 * states with no server apps: an unreachable service, an empty answer, or only disabled apps. When
 * the device has no network, no fetch is made and start shows a toast instead.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/** J2 to J5: the home screen's promoted apps, opening one, the exit dialog, going on or not. */
public class HomeActivityTest extends AppTest {

    /**
     * A new folder for each test holds the app file the server reads in the failure test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeActivity home() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, null);
        awaitFetch(home);
        return home;
    }

    /**
     * Only the grid's child views are read, so only rows that are laid out are named, each
     * followed by ';'.
     */
    private static String names(RecyclerView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * With no server apps, the server grid and the more-apps tag are GONE and the noserver_ad view
     * is VISIBLE.
     */
    private static void assertNoServerApps(HomeActivity home) {
        assertEquals(View.GONE, home.server_ad.getVisibility());
        assertEquals(View.GONE, home.moreapptag.getVisibility());
        assertEquals(View.VISIBLE, home.noserver_ad.getVisibility());
    }

    @Test
    public void homeGridListsTheEnabledAppsOnly() throws Exception {
        startPromo(new File("stubs/promo/apps.tsv"));
        HomeActivity home = home();
        // Only enabled apps appear, in the order of the app file.
        assertEquals("Photo Editor;Music Player;", names(home.frame_grid));
        // The home grid has four columns, while the exit dialog's grid below has three.
        assertEquals(4, ((GridLayoutManager) home.frame_grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, home.server_ad.getVisibility());
        assertEquals(View.VISIBLE, home.moreapptag.getVisibility());
        // When server apps are shown, noserver_ad is INVISIBLE rather than GONE, so it still takes
        // up its space.
        assertEquals(View.INVISIBLE, home.noserver_ad.getVisibility());
    }

    @Test
    public void tapOnAnAppOpensItsStorePage() throws Exception {
        startPromo(new File("stubs/promo/apps.tsv"));
        HomeActivity home = home();
        // Child 1 is the second app, Music Player, and its image opens that app's store page.
        home.frame_grid.getChildAt(1).findViewById(R.id.grid_image).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.musicplayer", store.getDataString());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsExitOrStay() throws Exception {
        startPromo(new File("stubs/promo/apps.tsv"));
        HomeActivity home = home();
        // Back shows a spinner again before the exit dialog fills, so the test waits for it the
        // same way as for the first fetch.
        home.onBackPressed();
        awaitFetch(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView grid = dialog.findViewById(R.id.style_grid_exit);
        assertEquals("Photo Editor;Music Player;", names(grid));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        ((Button) dialog.findViewById(R.id.btn_cancle)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        awaitFetch(home);
        // btn_rate_us is the button that finishes the home screen here.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_rate_us).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startOpensFirstActivity() throws Exception {
        startPromo(new File("stubs/promo/apps.tsv"));
        home().startApp.performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServiceOrFailedAnswerKeepsNoServerApps() throws Exception {
        // The socket binds to a free port and is closed at once, so the proxy points at a port
        // where nothing listens.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed));
        assertNoServerApps(home());

        // An empty app file makes the server answer with no apps.
        File none = folder.newFile("none.tsv");
        startPromo(none);
        assertNoServerApps(home());

        // The served file now holds one app line whose last field is no, and no server apps are
        // shown.
        Files.write(none.toPath(), "Old Game\tgame.png\tcom.example.oldgame\tno\n".getBytes());
        assertNoServerApps(home());
    }

    @Test
    public void offlineFetchesNothingAndStartShowsTheNetworkToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen count as offline. No fetch starts, so the spinner
        // is never showing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startPromo(new File("stubs/promo/apps.tsv"));
        HomeActivity home = open(HomeActivity.class, null);
        assertFalse(home.pDialog.isShowing());
        assertNoServerApps(home);
        // While offline, start shows the network toast and starts no activity, so
        // getNextStartedActivity returns null.
        home.startApp.performClick();
        assertEquals("Please check your network connection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
