/*
 * Private browsing screen with a search bar and a web view; a typed query is turned into a Google
 * search URL and loaded, the start layout is hidden, and a progress bar tracks page loading.
 * Unlike the single browser, no query is written to history here.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import im.delight.android.webview.AdvancedWebView;

public class Incognito extends AppCompatActivity {
    public AdvancedWebView mWebView;

    public ProgressBar mProgress1;
    private ImageView incog;
    public EditText searchbar;
    RelativeLayout layout;
    private TextView text;

    private Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incognito_browser);



        // Banner ad placed in the bottom container before the rest of the screen is set up.
        MyApplication.FbBanner(Incognito.this, findViewById(R.id.btm10),findViewById(R.id.ads2));

        // Must run before the listeners below, because they use mWebView and searchbar, which init
        // assigns.
        init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView text=toolbar.findViewById(R.id.toolbar_title);


        setSupportActionBar(toolbar);
        text.setText("Private Browser");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress){
                // The bar is shown again only when a new load starts below 100 while it is hidden;
                // at 100 it is hidden, so it is visible only during loading.
                if(progress < 100 && mProgress1.getVisibility() == ProgressBar.GONE){
                    mProgress1.setVisibility(ProgressBar.VISIBLE);
                }

                mProgress1.setProgress(progress);
                if(progress == 100) {
                    mProgress1.setVisibility(ProgressBar.GONE);
                }
            }

        });


        searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch(actionId){

                    // Only the keyboard's search action is handled; any other action returns false
                    // so the system applies its default handling.
                    case EditorInfo.IME_ACTION_SEARCH:

                        mWebView.setVisibility(View.VISIBLE);
                        String query = searchbar.getText().toString();
                        // The query is percent-encoded first, so "cats dogs" loads the search URL
                        // ending in "q=cats%20dogs".
                        mWebView.loadUrl("https://www.google.com/search?q=" + Uri.encode(query));
                        layout.setVisibility(View.GONE);


                        return true;
                }
                return false;
            }
        });


    }

    /**
     * Binds the web view, progress bar, search bar and start layout.
     */
    private void init()
    {
        new DatabaseHelper(this);
        //initialize webview
        mWebView = findViewById(R.id.webView1);
        //initialize progress bar
        mProgress1 = findViewById(R.id.progress1);
        //searchbar edittext
        searchbar = findViewById(R.id.url);
        layout = findViewById(R.id.layout);
    }


    /**
     * Button handler that repeats the keyboard search path: shows the web view, loads the encoded
     * query and hides the start layout.
     */
    public void Search1(View v)
    {

        mWebView.setVisibility(View.VISIBLE);
        String query = searchbar.getText().toString();
        mWebView.loadUrl("https://www.google.com/search?q=" + Uri.encode(query));
        layout.setVisibility(View.GONE);
    }

    public void Back1(View v)
    {
        // Does nothing when the web view has no earlier page.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }
    }


    public void Refresh1(View v)
    {

        mWebView.reload();


    }
}
