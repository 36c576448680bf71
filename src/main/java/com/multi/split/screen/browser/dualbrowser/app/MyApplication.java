package com.multi.split.screen.browser.dualbrowser.app;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

/**
 * The application: it holds the app-wide settings and the one interstitial that every screen
 * shares, and fills the screens' native and banner ad containers.
 */
public class MyApplication extends Application {

    public static final String PrivacyPolicy = "https://apppromotion.example/privacy_policy.html";
    public static final String StartApp = "200000000";
    private static final String FbInterstitialId = "fb_interstitial";
    private static final String FbNativeId = "fb_native";
    private static final String FbBannerId = "fb_banner";

    /** Created and loaded at start. Screens check isAdLoaded before they show it. */
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this, FbInterstitialId);
        interstitialAd.loadAd();
    }

    public static void FbNative(Activity activity, RelativeLayout adContainer, RelativeLayout smallAdContainer) {
        loadInto(new NativeAd(activity, FbNativeId), adContainer, smallAdContainer);
    }

    public static void FbBanner(Activity activity, RelativeLayout adContainer, RelativeLayout adView) {
        loadInto(new NativeAd(activity, FbBannerId), adContainer, adView);
    }

    /** Shows the loaded interstitial over the activity. */
    public static void FBADSDialog(Activity activity) {
        interstitialAd.show();
    }

    /** Requests the ad; when none can be had, its containers are hidden so they take no room. */
    private static void loadInto(Ad ad, final RelativeLayout container, final RelativeLayout second) {
        ad.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                container.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
            }
        });
        ad.loadAd();
    }
}
