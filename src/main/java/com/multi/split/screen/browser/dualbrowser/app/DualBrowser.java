/*
 * Runs two web views side by side, each with its own search field, progress bar and back, reload,
 * bookmark and full-screen controls, wired through layout click handlers and editor actions. Every
 * search, whether typed or from a button, becomes a Google query URL. That URL is loaded into the
 * matching view and recorded through DatabaseHelper.saveDoubleHistory. onCreate must call init
 * before it wires listeners, because init looks up the views and creates db. The action bar menu
 * opens the bookmark and history screens through Load_withAds, and back always starts
 * MainActivity.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.startapp.sdk.adsbase.StartAppAd;

import im.delight.android.webview.AdvancedWebView;

public class DualBrowser extends AppCompatActivity {

    /**
     * Pane one uses mWebView, mProgress1 and searchbar, and pane two uses mWebView2, mProgress2
     * and searchbar1; each handler below stays within one of these pairs.
     */
    public AdvancedWebView mWebView, mWebView2;
    public ProgressBar mProgress1, mProgress2;
    public EditText searchbar, searchbar1;
    private ImageView full_screen, full_screen1;
    /**
     * f1 holds frame_2 and f2 holds frame_1; FullScreen1 hides f1 and FullScreen2 hides f2.
     */
    private FrameLayout f1, f2;


    public DatabaseHelper db;
    private LinearLayout ll_top;
    /**
     * Shared toggle counter for both full-screen buttons, where even means shown and odd means
     * hidden. It only ever holds 0 or 1, since a hide moves 0 to 1 and a restore resets it to 0.
     */
    private int fullscreen = 0;
    private Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dual_browser);

        RelativeLayout adContainer = findViewById(R.id.btm10);
        RelativeLayout adView = findViewById(R.id.ads2);
        MyApplication.FbBanner(this, adContainer, adView);


        preferences = new Preferences(this);
        preferences.GetValue(preferences.No_ads);

        // init must run here, because the listeners below dereference the web views, progress bars
        // and search fields it assigns.
        init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarText = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarText.setText("Dual Browser");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows the bar whenever a load is below 100 and the bar is hidden, and hides it at 100.
        // For example, 30 makes it visible at 30, while 100 fills it and then removes it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && mProgress1.getVisibility() == ProgressBar.GONE) {
                    mProgress1.setVisibility(ProgressBar.VISIBLE);
                }
                mProgress1.setProgress(progress);
                if (progress == 100) {
                    mProgress1.setVisibility(ProgressBar.GONE);
                }
            }
        });

        // Same progress handling for the second pane and mProgress2.
        mWebView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && mProgress2.getVisibility() == ProgressBar.GONE) {
                    mProgress2.setVisibility(ProgressBar.VISIBLE);
                }
                mProgress2.setProgress(progress);
                if (progress == 100) {
                    mProgress2.setVisibility(ProgressBar.GONE);
                }
            }
        });

        // Acts only on the keyboard's search action. The text is URL-encoded (so "a b" is sent as
        // "a%20b"), then loaded and saved to history, and true consumes the event. Any other
        // action returns false, so default handling continues.
        searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url = "https://www.google.com/search?q=" + Uri.encode(searchbar.getText().toString());
                    mWebView.loadUrl(url);
                    db.saveDoubleHistory(url);
                    return true;
                }
                return false;
            }
        });


        // Same search handling for searchbar1 and mWebView2.
        searchbar1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url = "https://www.google.com/search?q=" + Uri.encode(searchbar1.getText().toString());
                    mWebView2.loadUrl(url);
                    db.saveDoubleHistory(url);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Binds every view field and creates the DatabaseHelper that the search handlers write history
     * to.
     */
    private void init() {

        mWebView = findViewById(R.id.webView1);
        mWebView2 = findViewById(R.id.webView2);
        mProgress1 = findViewById(R.id.progress1);
        mProgress2 = findViewById(R.id.progress2);

        full_screen = findViewById(R.id.full_screen);
        full_screen1 = findViewById(R.id.full_screen2);
        searchbar = findViewById(R.id.url1);
        searchbar1 = findViewById(R.id.url2);
        f1 = findViewById(R.id.frame_2);
        f2 = findViewById(R.id.frame_1);
        db = new DatabaseHelper(this);
        ll_top = findViewById(R.id.ll_top);
    }

    /**
     * Click-handler form of the first field's search action: encode, load, record.
     */
    public void Search1(View view) {
        String url = "https://www.google.com/search?q=" + Uri.encode(searchbar.getText().toString());
        mWebView.loadUrl(url);
        db.saveDoubleHistory(url);
    }

    /**
     * Does nothing when the first view has no page to go back to.
     */
    public void Back1(View view) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public void Refresh1(View view) {

        mWebView.reload();
    }

    /**
     * Passes the current text of the first search field to the bookmark screen under the "address"
     * extra.
     */
    public void Bookmark1(View view) {
        String url = searchbar.getText().toString();
        Intent intent = new Intent(DualBrowser.this, Activity_Dual_Bookmark.class);
        intent.putExtra("address", url);
        startActivity(intent);
        onPause();
    }

    /**
     * One press hides the frame_2 container and shows the exit icon, and the next press restores
     * it. Example: fullscreen 0 is even, so it becomes 1 and f1 hides; the next press sees 1,
     * resets it to 0 and shows f1.
     */
    public void FullScreen1(View view) {
        if (fullscreen % 2 == 0) {
            fullscreen++;
            f1.setVisibility(View.GONE);
            full_screen.setImageResource(R.drawable.exitscreen);
        } else {
            fullscreen = 0;
            f1.setVisibility(View.VISIBLE);
            full_screen.setImageResource(R.drawable.fullscreen);
        }

    }

    /**
     * Click-handler form of the second field's search action.
     */
    public void Search2(View view) {
        String url = "https://www.google.com/search?q=" + Uri.encode(searchbar1.getText().toString());
        mWebView2.loadUrl(url);
        db.saveDoubleHistory(url);
    }

    public void Back2(View view) {
        if (mWebView2.canGoBack()) {
            mWebView2.goBack();
        }
    }

    public void Refresh2(View view) {
        mWebView2.reload();
    }

    /**
     * Same hand-off as Bookmark1, using the second field's text.
     */
    public void Bookmark2(View view) {
        String url = searchbar1.getText().toString();
        Intent intent = new Intent(DualBrowser.this, Activity_Dual_Bookmark.class);
        intent.putExtra("address", url);
        startActivity(intent);
        onPause();
    }


    /**
     * Like FullScreen1, but it also hides ll_top along with frame_1. Because the counter is
     * shared, a press here after a FullScreen1 hide takes the restore branch.
     */
    public void FullScreen2(View view) {
        if (fullscreen % 2 == 0) {
            fullscreen++;
            f2.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            full_screen1.setImageResource(R.drawable.exitscreen);
        } else {
            fullscreen = 0;
            ll_top.setVisibility(View.VISIBLE);
            f2.setVisibility(View.VISIBLE);
            full_screen1.setImageResource(R.drawable.fullscreen);
        }

    }


    /// AppBar Code


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The bookmark item opens Bookmarks_listview and the history item opens
        // History_double_listview, both through Load_withAds. Other items fall through to the
        // default handling.
        if (id == R.id.bookmark) {

            Load_withAds(new Bookmarks_listview());
            return true;
        }
        if (id == R.id.history) {

            Load_withAds(new History_double_listview());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the class of the passed instance is used, to build the start Intent. With a loaded
     * interstitial, the start waits for its dismissal, and that listener also reloads the ad.
     * Without one, the screen starts at once and a StartApp ad follows.
     */
    private void Load_withAds(final Activity activity) {

        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    MyApplication.interstitialAd.loadAd();
                    startActivity(new Intent(DualBrowser.this, activity.getClass()));
                }
            });
        } else {
            startActivity(new Intent(this, activity.getClass()));
            StartAppAd.showAd(this);
        }

    }


    @Override
    public void onBackPressed() {

        // Replaces the default back handling. CLEAR_TOP removes any activities above an existing
        // MainActivity in the task.
        Intent home = new Intent(DualBrowser.this, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);

    }

    /**
     * Swaps the content of framecontainer and records the transaction on the back stack under the
     * fragment's toString name, so popBackStack can undo it.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framecontainer, fragment);
        transaction.addToBackStack(fragment.toString());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }


}
