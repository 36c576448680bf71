/*
 * Tests SingleBrowser's search bar and history, its bookmark form, and its bookmark and history
 * list screens, reusing DualBrowserTest's helpers and its SEARCH prefix. Each test checks both
 * what is shown and the rows in the database, and also that single-browser data never lands in the
 * dual-browser tables (getHistoryDouble, getBookmarks). Rows come back as the id and then the
 * fields, joined by newlines, with ids counting from 1 in the order of saving.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.SEARCH;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.lastUrl;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.menu;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.pollerShowsNewRowsAndEndsWithTheScreen;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.rowsThenDeleteFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J14 to J17: the single browser, its bookmark form, and its bookmark and history lists. */
public class SingleBrowserTest extends AppTest {

    @Test
    public void searchBackRefreshAndBackKey() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("cats & dogs");
        single.searchbar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "cats & dogs" shows that the query is percent-encoded, with a space as %20 rather than +
        // and & as %26.
        assertEquals(SEARCH + "cats%20%26%20dogs", lastUrl(single.mWebView));
        single.searchbar.setText("1+1=2");
        tap(single.getWindow().getDecorView(), "Go");
        // "1+1=2" checks that + and = are encoded too, as %2B and %3D, and that the Go button
        // searches just as the IME action does.
        assertEquals(SEARCH + "1%2B1%3D2", lastUrl(single.mWebView));
        // Both searches are kept in order with ids 1 and 2, each row being "id\nurl".
        assertEquals(Arrays.asList("1\n" + SEARCH + "cats%20%26%20dogs", "2\n" + SEARCH + "1%2B1%3D2"),
                single.db.getHistorySingle());
        assertTrue(single.db.getHistoryDouble().isEmpty());

        tap(single.getWindow().getDecorView(), "Back");
        // While the shadow WebView cannot go back, Back must not call goBack; only after
        // setCanGoBack(true) is one call counted.
        assertEquals(0, shadowOf(single.mWebView).getGoBackInvocations());
        shadowOf(single.mWebView).setCanGoBack(true);
        tap(single.getWindow().getDecorView(), "Back");
        assertEquals(1, shadowOf(single.mWebView).getGoBackInvocations());
        tap(single.getWindow().getDecorView(), "Refresh");
        assertEquals(1, shadowOf(single.mWebView).getReloadInvocations());

        single.onBackPressed();
        Intent home = shadowOf(single).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared as a whole value, so FLAG_ACTIVITY_CLEAR_TOP must be the only
        // flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void bookmarkFormSavesTitledBookmarksOnly() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("example.com");
        tap(single.getWindow().getDecorView(), "Bookmark");
        Activity_Single_Bookmark form = follow(single, Activity_Single_Bookmark.class);
        EditText title = form.findViewById(R.id.bookmark_title);
        // The form's URL field is filled from the search bar text.
        assertEquals("example.com", ((EditText) form.findViewById(R.id.bookmark_url)).getText().toString());
        tap(form.getWindow().getDecorView(), "Save");
        // Saving with an empty title must set this error and store nothing; the single row below
        // proves that only the titled save was kept.
        assertEquals("Enter the title", title.getError());
        title.setText("Example");
        tap(form.getWindow().getDecorView(), "Save");
        assertEquals(Arrays.asList("1\nExample\nexample.com"), single.db.getSingleBookmarks());
        assertTrue(single.db.getBookmarks().isEmpty());
        follow(form, SingleBrowser.class);
    }

    @Test
    public void bookmarkListShowsEachBookmarkAndDeletesOne() throws Exception {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.db.saveSingleBookmarks("Example", "example.com");
        // A bookmark with an empty URL is still stored and listed, which gives the trailing ";;"
        // below.
        single.db.saveSingleBookmarks("Empty", "");
        menu(single, R.id.bookmark);
        ActivityController<Bookmarks_listviewSingle> bookmarks = screen(single, Bookmarks_listviewSingle.class);
        ListView list = bookmarks.get().findViewById(R.id.bookmark_list);
        // rowsThenDeleteFirst joins each row's fields with ';' and then deletes the first row; the
        // survivor keeps id 2, so ids are not renumbered on delete.
        assertEquals("Example;example.com;Empty;;",
                rowsThenDeleteFirst(list, R.id.bookmark_list_title, R.id.bookmark_list_url));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("2\nEmpty\n"), single.db.getSingleBookmarks());
        // The lambda adds a row while the screen is open, for the shared poller check.
        pollerShowsNewRowsAndEndsWithTheScreen(bookmarks, list, () -> single.db.saveSingleBookmarks("News", "news.com"));
    }

    @Test
    public void historyListShowsEachSearchAndDeletesOne() throws Exception {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("a");
        // Search1 is called directly with a null View, so the search path must not depend on its
        // argument.
        single.Search1(null);
        single.searchbar.setText("b");
        single.Search1(null);
        menu(single, R.id.history);
        ActivityController<History_single_listview> history = screen(single, History_single_listview.class);
        ListView list = history.get().findViewById(R.id.history_list);
        // Only the URL field is read, one per row, in the order searched.
        assertEquals(SEARCH + "a;" + SEARCH + "b;", rowsThenDeleteFirst(list, R.id.history_list_url));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("2\n" + SEARCH + "b"), single.db.getHistorySingle());
        pollerShowsNewRowsAndEndsWithTheScreen(history, list, () -> single.db.saveSingleHistory(SEARCH + "c"));
    }
}
