/*
 * Single-page browser in which every search is turned into a Google search URL, loaded into the
 * web view and saved to history through DatabaseHelper. A toolbar menu opens bookmark and history
 * screens through Load_withAds, which shows an interstitial first when one is loaded. The bookmark
 * button passes the search bar text to the bookmark screen, and back returns to the main menu.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.startapp.sdk.adsbase.StartAppAd;

import im.delight.android.webview.AdvancedWebView;

public class SingleBrowser extends AppCompatActivity {


	public AdvancedWebView mWebView;

    public ProgressBar mProgress1;
    public EditText searchbar;
    /**
     * Created in init and used on every search to save the loaded URL to history.
     */
    public DatabaseHelper db;

    Preferences preferences;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_browser);
        MyApplication.FbBanner(SingleBrowser.this, findViewById(R.id.btm10),findViewById(R.id.ads2));


        preferences=new Preferences(this);
        preferences.GetValue(preferences.No_ads);


        // Must run before the listeners below, which use mWebView, searchbar and db.
        init();


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView text=toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        text.setText("Single Browser");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mWebView.setWebChromeClient(new WebChromeClient() {


            public void onProgressChanged(WebView view, int progress){
                // Shown when a load starts while hidden and hidden again at 100, so the bar
                // appears only during loading.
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

                    case EditorInfo.IME_ACTION_SEARCH:
                        String query = searchbar.getText().toString();
                        // Any text, even something that looks like an address, is wrapped in a
                        // search URL: "cats dogs" becomes the search URL ending in
                        // "q=cats%20dogs".
                        query = "https://www.google.com/search?q=" + Uri.encode(query);
                        mWebView.loadUrl(query);
                        // The full search URL is saved, not the raw text typed by the user.
                        db.saveSingleHistory(query);

                        return true;
                }
                return false;

            }
        });

    }

    private void init()
    {
        db = new DatabaseHelper(this);
        //initialize webview
        mWebView = findViewById(R.id.webView1);

		//initialize progress bar
        mProgress1 = findViewById(R.id.progress1);
        //searchbar edittext
        searchbar = findViewById(R.id.url);

       	}


	/**
	 * Button handler that repeats the keyboard search path, including the history save.
	 */
	public void Search1(View v)
	{
        String query = searchbar.getText().toString();
        query = "https://www.google.com/search?q=" + Uri.encode(query);
        mWebView.loadUrl(query);
        db.saveSingleHistory(query);
	}

	public void Back1(View v)
	{
		if(mWebView.canGoBack()){
			mWebView.goBack();
		}
	}

	
	public void Refresh1(View v)
	{

        mWebView.reload();


	}

    /**
     * Sends the raw search bar text, not the page's current URL, as the "address" extra.
     */
    public void Bookmark1(View v)
    {
        String query = searchbar.getText().toString();
        Intent i = new Intent(this, Activity_Single_Bookmark.class);
        i.putExtra("address",query);
        startActivity(i);
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        return true;    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        if (id == R.id.bookmark) {
            // Only the class of the new instance is used by Load_withAds; the instance itself is
            // never started.
            Load_withAds(new Bookmarks_listviewSingle());
            return true;
        }

        else if (id == R.id.history) {
            Load_withAds(new History_single_listview());
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the screen of act's class; with an interstitial loaded it waits for the ad to be
     * dismissed and then requests the next one, and otherwise it opens at once and shows a
     * StartApp ad.
     */
    private void Load_withAds(final Activity act) {

        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(SingleBrowser.this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    MyApplication.interstitialAd.loadAd();
                    SingleBrowser.this.startActivity(new Intent(SingleBrowser.this, act.getClass()));
                }
            });
        }
        else {
            SingleBrowser.this.startActivity(new Intent(SingleBrowser.this, act.getClass()));
            StartAppAd.showAd(this);

        }
    }


    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to an existing MainActivity in the task and removes the screens above
        // it, instead of only closing this one.
        SingleBrowser.this.startActivity(new Intent(SingleBrowser.this, MainActivity.class).
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

}
