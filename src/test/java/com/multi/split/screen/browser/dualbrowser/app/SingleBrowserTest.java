package com.multi.split.screen.browser.dualbrowser.app;

import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.SEARCH;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.lastUrl;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.menu;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.rowsThenDeleteFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

/** J14 to J17: the single browser, its bookmark form, and its bookmark and history lists. */
public class SingleBrowserTest extends AppTest {

    @Test
    public void searchBackRefreshAndBackKey() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("cats");
        single.searchbar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SEARCH + "cats", lastUrl(single.mWebView));
        single.searchbar.setText("dogs");
        tap(single.getWindow().getDecorView(), "Go");
        assertEquals(SEARCH + "dogs", lastUrl(single.mWebView));
        assertEquals(Arrays.asList("1\n" + SEARCH + "cats", "2\n" + SEARCH + "dogs"), single.db.getHistorySingle());
        assertTrue(single.db.getHistoryDouble().isEmpty());

        tap(single.getWindow().getDecorView(), "Back");
        assertEquals(0, shadowOf(single.mWebView).getGoBackInvocations());
        shadowOf(single.mWebView).setCanGoBack(true);
        tap(single.getWindow().getDecorView(), "Back");
        assertEquals(1, shadowOf(single.mWebView).getGoBackInvocations());
        tap(single.getWindow().getDecorView(), "Refresh");
        assertEquals(1, shadowOf(single.mWebView).getReloadInvocations());

        single.onBackPressed();
        Intent home = shadowOf(single).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void bookmarkFormSavesTitledBookmarksOnly() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("example.com");
        tap(single.getWindow().getDecorView(), "Bookmark");
        Activity_Single_Bookmark form = follow(single, Activity_Single_Bookmark.class);
        EditText title = form.findViewById(R.id.bookmark_title);
        assertEquals("example.com", ((EditText) form.findViewById(R.id.bookmark_url)).getText().toString());
        tap(form.getWindow().getDecorView(), "Save");
        assertEquals("Enter the title", title.getError());
        title.setText("Example");
        tap(form.getWindow().getDecorView(), "Save");
        assertEquals(Arrays.asList("1\nExample\nexample.com"), single.db.getSBookmarks());
        assertTrue(single.db.getBookmarks().isEmpty());
        follow(form, SingleBrowser.class);
    }

    @Test
    public void bookmarkListShowsEachBookmarkAndDeletesOne() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.db.saveSingleBookmarks("Example", "example.com");
        single.db.saveSingleBookmarks("Empty", "");
        menu(single, R.id.bookmark);
        Bookmarks_listviewSingle bookmarks = follow(single, Bookmarks_listviewSingle.class);
        ListView list = bookmarks.findViewById(R.id.bookmark_list);
        assertEquals("Example;example.com;Empty;;",
                rowsThenDeleteFirst(list, R.id.bookmark_list_title, R.id.bookmark_list_url));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("2\nEmpty\n"), single.db.getSBookmarks());
    }

    @Test
    public void historyListShowsEachSearchAndDeletesOne() {
        SingleBrowser single = open(SingleBrowser.class, null);
        single.searchbar.setText("a");
        single.Search1(null);
        single.searchbar.setText("b");
        single.Search1(null);
        menu(single, R.id.history);
        History_single_listview history = follow(single, History_single_listview.class);
        ListView list = history.findViewById(R.id.history_list);
        assertEquals(SEARCH + "a;" + SEARCH + "b;", rowsThenDeleteFirst(list, R.id.history_list_url));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("2\n" + SEARCH + "b"), single.db.getHistorySingle());
    }
}
