/*
 * Opens the private browser and searches from its bar by the keyboard action and by the Go button.
 * It checks the loaded URLs, the Back and Refresh buttons, and that neither history table gains a
 * row.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.SEARCH;
import static com.multi.split.screen.browser.dualbrowser.app.DualBrowserTest.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;

/** J18: the private browser shows its searches and writes no history. */
public class IncognitoTest extends AppTest {

    @Test
    public void searchShowsThePageAndWritesNoHistory() {
        Incognito incognito = open(Incognito.class, null);
        View root = incognito.getWindow().getDecorView();
        // The web view stays hidden until the first search.
        assertEquals(View.GONE, incognito.mWebView.getVisibility());
        incognito.searchbar.setText("cats & dogs");
        incognito.searchbar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, incognito.mWebView.getVisibility());
        // After a search, the view with id layout is hidden and the page takes its place.
        assertEquals(View.GONE, incognito.findViewById(R.id.layout).getVisibility());
        assertEquals(SEARCH + "cats%20%26%20dogs", lastUrl(incognito.mWebView));
        incognito.searchbar.setText("1+1=2");
        tap(root, "Go");
        // + is encoded as %2B and = as %3D, so the query is not read as a space or as a parameter.
        assertEquals(SEARCH + "1%2B1%3D2", lastUrl(incognito.mWebView));

        shadowOf(incognito.mWebView).setCanGoBack(true);
        tap(root, "Back");
        assertEquals(1, shadowOf(incognito.mWebView).getGoBackInvocations());
        tap(root, "Refresh");
        assertEquals(1, shadowOf(incognito.mWebView).getReloadInvocations());

        // A new helper reads both the single and the dual history, and both must still be empty
        // after the searches.
        DatabaseHelper db = new DatabaseHelper(incognito);
        assertTrue(db.getHistorySingle().isEmpty() && db.getHistoryDouble().isEmpty());
    }
}
