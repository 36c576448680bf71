/*
 * Main menu with four buttons, each opening one screen: dual browser, single browser, private
 * browser or device info. Every handler follows one pattern: if the shared interstitial ad is
 * loaded, it calls the ad dialog helper and opens the target screen only when the ad is dismissed,
 * then requests the next ad; otherwise it opens the screen at once and shows a StartApp ad.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.DeviceInfoActivity;
import com.startapp.sdk.adsbase.StartAppAd;

public class MainActivity extends AppCompatActivity {
    private Preferences preferences;
    FrameLayout add_native;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences=new Preferences(this);

        // Native and banner ads are requested on every creation, without checking the No_ads
        // preference.
        MyApplication.FbNative(MainActivity.this, findViewById(R.id.nativeAds), findViewById(R.id.sNativeAds));
        MyApplication.FbBanner(MainActivity.this, findViewById(R.id.btm10),findViewById(R.id.ads2));


        if(!preferences.GetValue(preferences.No_ads))
        {

            Animation startAnimation = new AlphaAnimation(1, 0);
            startAnimation.setDuration(200);
            startAnimation.setInterpolator(new LinearInterpolator());
            startAnimation.setRepeatCount(Animation.INFINITE);
            startAnimation.setRepeatMode(Animation.REVERSE);
        }


    }

    /**
     * Button handler; the target screen opens after the interstitial closes when one is loaded,
     * and immediately otherwise.
     */
    public void Dual(View v)
    {

        // When the ad is loaded, navigation moves into the dismiss callback, so the screen opens
        // only after the user closes the ad.
        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(MainActivity.this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    // Requests the next interstitial so a later tap can find it loaded again.
                    MyApplication.interstitialAd.loadAd();
                    Intent intent = new Intent(MainActivity.this, DualBrowser.class);
                    startActivity(intent);
                }
            });
        }
        else {
            // No interstitial ready: the screen opens first and the StartApp ad is shown over it.
            Intent intent = new Intent(MainActivity.this, DualBrowser.class);
            startActivity(intent);
            StartAppAd.showAd(this);

        }
    }
    /**
     * Same ad-then-navigate pattern as Dual, targeting the single browser.
     */
    public void Single(View V)
    {

        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(MainActivity.this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    MyApplication.interstitialAd.loadAd();
                    Intent intent = new Intent(MainActivity.this, SingleBrowser.class);
                    startActivity(intent);
                }
            });
        }
        else {
            Intent intent = new Intent(MainActivity.this, SingleBrowser.class);
            startActivity(intent);
            StartAppAd.showAd(this);

        }

    }
    /**
     * Same pattern, targeting the private browser.
     */
    public void Incognito(View V)
    {

        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(MainActivity.this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    MyApplication.interstitialAd.loadAd();
                    Intent intent = new Intent(MainActivity.this, Incognito.class);
                    startActivity(intent);
                }
            });
        }
        else {
            Intent intent = new Intent(MainActivity.this, Incognito.class);
            startActivity(intent);
            StartAppAd.showAd(this);

        }

    }
    /**
     * Same pattern, targeting the device info screen.
     */
    public void DeviceInfo(View V)
    {

        if (MyApplication.interstitialAd.isAdLoaded()) {
            MyApplication.FBADSDialog(MainActivity.this);
            MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    MyApplication.interstitialAd.loadAd();
                    Intent intent = new Intent(MainActivity.this, DeviceInfoActivity.class);
                    startActivity(intent);
                }
            });
        }
        else {
            Intent intent = new Intent(MainActivity.this, DeviceInfoActivity.class);
            startActivity(intent);
            StartAppAd.showAd(this);

        }
    }



    @Override
    public void onBackPressed() {
        // Closes the menu directly, without the exit dialog used on the home screen.
        finish();
    }



}
