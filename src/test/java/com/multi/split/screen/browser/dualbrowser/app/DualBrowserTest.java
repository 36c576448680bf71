/*
 * Tests the two-pane browser: its searches, its buttons, its bookmark form, and its bookmark and
 * history lists. Searches are typed into each pane's bar and fired by the keyboard action or by a
 * button. The loaded URL is read from the web view's shadow, and the history rows are read from
 * the screen's database helper. The list screens are opened from the toolbar menu and built from
 * the intent the browser started. Their rows are read through the list adapter, the first row is
 * deleted, and then a row written to the database must appear through the list's poller, which
 * must stop when the screen is destroyed. SEARCH and lastUrl are also used by IncognitoTest.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import im.delight.android.webview.AdvancedWebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** J9 to J13: the dual browser's panes, its bookmark form, and its bookmark and history lists. */
public class DualBrowserTest extends AppTest {

    /**
     * Each search is expected to load this prefix followed by the URL-encoded query.
     */
    static final String SEARCH = "https://www.google.com/search?q=";

    static String lastUrl(AdvancedWebView web) {
        // The shadow records the last URL passed to the web view, so the test can check it without
        // any page loading.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Opens a list from the browser's toolbar menu, as its menu item does. */
    static void menu(android.app.Activity browser, int item) {
        // Pending main-looper tasks run first. performIdentifierAction returns false when no item
        // with that id handles the action, so a missing menu entry fails here.
        idle();
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
    }

    /** The texts of each row of a list screen, then a tap on the first row's delete button. */
    static String rowsThenDeleteFirst(ListView list, int... texts) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        View first = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row view each time, so rows can be
            // read without laying out the list.
            View row = adapter.getView(i, null, list);
            // Only the first row is kept, because it is the one whose delete button is tapped
            // afterwards.
            first = first == null ? row : first;
            for (int text : texts) {
                // Each requested text id is read in turn and followed by ';', so empty texts still
                // show. For example, a bookmark with an empty URL gives "Empty;;".
                rows.append(((TextView) row.findViewById(text)).getText()).append(';');
            }
        }
        // After the tap, idle runs the UI work the delete posted, so the caller's next count check
        // sees the shorter list.
        first.findViewById(R.id.delete).performClick();
        idle();
        return rows.toString();
    }

    /**
     * A row that `add` writes shows once the list's poller has read it and the UI thread has taken
     * its turn, not before; the poller ends with the screen.
     */
    static void pollerShowsNewRowsAndEndsWithTheScreen(ActivityController<?> screen, ListView list, Runnable add)
            throws InterruptedException {
        Thread poller = null;
        // The poller is the live thread whose class is nested in the screen's class and whose
        // this$0 field points to this very screen. That way a thread of another instance of the
        // same screen is not picked.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == screen.get().getClass()
                    && ReflectionHelpers.getField(thread, "this$0") == screen.get()) {
                poller = thread;
            }
        }
        // The count is taken before the row is added, so the checks below measure exactly one new
        // row.
        int count = list.getAdapter().getCount();
        add.run();
        Thread.sleep(2100);
        // After the wait, the new row has been read but is not shown yet. The count changes only
        // once idle runs the UI-thread work the poller posted.
        assertEquals(count, list.getAdapter().getCount());
        idle();
        assertEquals(count + 1, list.getAdapter().getCount());
        screen.pause().stop().destroy();
        // Destroying the screen must end the poller within the 3000 ms join. Otherwise isAlive
        // fails the test.
        poller.join(3000);
        assertFalse(poller.isAlive());
    }

    @Test
    public void searchKeyAndButtonLoadEachPaneAndSaveToDualHistory() {
        // A null intent lets Robolectric build the activity with its default intent.
        DualBrowser dual = open(DualBrowser.class, null);
        dual.searchbar.setText("cats & dogs");
        // The search action on the top bar loads the top pane. The query is URL-encoded, so a
        // space becomes %20 and & becomes %26.
        dual.searchbar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SEARCH + "cats%20%26%20dogs", lastUrl(dual.mWebView));
        dual.searchbar1.setText("news");
        // The url_search2 button loads the bottom pane from searchbar1, leaving the top pane as it
        // was.
        dual.findViewById(R.id.url_search2).performClick();
        assertEquals(SEARCH + "news", lastUrl(dual.mWebView2));
        dual.searchbar.setText("maps");
        dual.findViewById(R.id.url_search).performClick();
        dual.searchbar1.setText("tv");
        dual.searchbar1.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each pane keeps its own last URL, whether the search came from a button or from the
        // keyboard action.
        assertEquals(SEARCH + "maps", lastUrl(dual.mWebView));
        assertEquals(SEARCH + "tv", lastUrl(dual.mWebView2));
        // Each search from either pane adds one dual-history row in the form "id\nurl". The ids
        // count 1, 2, 3, 4 in the order of the searches.
        assertEquals(Arrays.asList("1\n" + SEARCH + "cats%20%26%20dogs", "2\n" + SEARCH + "news",
                "3\n" + SEARCH + "maps", "4\n" + SEARCH + "tv"), dual.db.getHistoryDouble());
    }

    @Test
    public void backRefreshFullScreenAndBackKey() {
        DualBrowser dual = open(DualBrowser.class, null);
        // Only the top pane can go back. Back on the bottom pane therefore makes no goBack call on
        // mWebView2.
        shadowOf(dual.mWebView).setCanGoBack(true);
        // tap searches only inside the given frame, so each pane's own Back or Refresh button is
        // the one pressed.
        tap(dual.findViewById(R.id.frame_1), "Back");
        assertEquals(1, shadowOf(dual.mWebView).getGoBackInvocations());
        tap(dual.findViewById(R.id.frame_2), "Back");
        assertEquals(0, shadowOf(dual.mWebView2).getGoBackInvocations());
        tap(dual.findViewById(R.id.frame_2), "Refresh");
        assertEquals(1, shadowOf(dual.mWebView2).getReloadInvocations());
        assertEquals(0, shadowOf(dual.mWebView).getReloadInvocations());

        ImageView full1 = dual.findViewById(R.id.full_screen);
        // Full screen on the top pane hides the bottom frame and swaps its icon to exitscreen. A
        // second tap brings back both the frame and the fullscreen icon.
        full1.performClick();
        assertEquals(View.GONE, dual.findViewById(R.id.frame_2).getVisibility());
        assertEquals(R.drawable.exitscreen, shadowOf(full1.getDrawable()).getCreatedFromResId());
        full1.performClick();
        assertEquals(View.VISIBLE, dual.findViewById(R.id.frame_2).getVisibility());
        assertEquals(R.drawable.fullscreen, shadowOf(full1.getDrawable()).getCreatedFromResId());
        // Full screen on the bottom pane hides both frame_1 and ll_top, and a second tap shows
        // ll_top again.
        dual.findViewById(R.id.full_screen2).performClick();
        assertEquals(View.GONE, dual.findViewById(R.id.frame_1).getVisibility());
        assertEquals(View.GONE, dual.findViewById(R.id.ll_top).getVisibility());
        dual.findViewById(R.id.full_screen2).performClick();
        assertEquals(View.VISIBLE, dual.findViewById(R.id.ll_top).getVisibility());

        // Back goes to MainActivity with exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        dual.onBackPressed();
        Intent home = shadowOf(dual).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void bookmarkFormSavesTitledBookmarksOnly() {
        DualBrowser dual = open(DualBrowser.class, null);
        // The form's URL field is filled from the bottom search bar's text, not from any loaded
        // page.
        dual.searchbar1.setText("example.com");
        tap(dual.findViewById(R.id.frame_2), "Bookmark");
        Activity_Dual_Bookmark form = follow(dual, Activity_Dual_Bookmark.class);
        EditText title = form.findViewById(R.id.bookmark_title);
        assertEquals("example.com", ((EditText) form.findViewById(R.id.bookmark_url)).getText().toString());
        // Saving with an empty title sets an error on the title field and writes no bookmark.
        tap(form.getWindow().getDecorView(), "Save");
        assertEquals("Enter the title", title.getError());
        assertTrue(new DatabaseHelper(form).getBookmarks().isEmpty());
        title.setText("Example");
        tap(form.getWindow().getDecorView(), "Save");
        // Bookmark rows read as "id\ntitle\nurl", and the first saved bookmark gets id 1.
        assertEquals(Arrays.asList("1\nExample\nexample.com"), new DatabaseHelper(form).getBookmarks());
        // After a save the form starts DualBrowser; follow checks that and opens it.
        follow(form, DualBrowser.class);
    }

    @Test
    public void bookmarkListShowsEachBookmarkAndDeletesOne() throws Exception {
        DualBrowser dual = open(DualBrowser.class, null);
        dual.db.saveBookmarks("Example", "example.com");
        // A bookmark with an empty URL is stored and listed like any other.
        dual.db.saveBookmarks("Empty", "");
        menu(dual, R.id.bookmark);
        ActivityController<Bookmarks_listview> bookmarks = screen(dual, Bookmarks_listview.class);
        ListView list = bookmarks.get().findViewById(R.id.bookmark_list);
        assertEquals("Example;example.com;Empty;;",
                rowsThenDeleteFirst(list, R.id.bookmark_list_title, R.id.bookmark_list_url));
        assertEquals(1, list.getAdapter().getCount());
        // After the first row is deleted, the remaining bookmark keeps id 2, so ids are not
        // renumbered.
        assertEquals(Arrays.asList("2\nEmpty\n"), dual.db.getBookmarks());
        pollerShowsNewRowsAndEndsWithTheScreen(bookmarks, list, () -> dual.db.saveBookmarks("News", "news.com"));
    }

    @Test
    public void historyListShowsEachSearchAndDeletesOne() throws Exception {
        DualBrowser dual = open(DualBrowser.class, null);
        dual.searchbar.setText("a");
        // Search1 and Search2 are called with a null view, so this works only while they do not
        // read their argument.
        dual.Search1(null);
        dual.searchbar1.setText("b");
        dual.Search2(null);
        menu(dual, R.id.history);
        ActivityController<History_double_listview> history = screen(dual, History_double_listview.class);
        ListView list = history.get().findViewById(R.id.history_list);
        // History rows show only the URL, in the order the searches were saved.
        assertEquals(SEARCH + "a;" + SEARCH + "b;", rowsThenDeleteFirst(list, R.id.history_list_url));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("2\n" + SEARCH + "b"), dual.db.getHistoryDouble());
        pollerShowsNewRowsAndEndsWithTheScreen(history, list, () -> dual.db.saveDoubleHistory(SEARCH + "c"));
    }
}
