/*
 * Sets up the launch screen's ads and the two click handlers that leave it.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * The entry screen: native and banner ads, a Start button that leads to TermsandCondition, and an
 * underlined privacy-policy link.
 */
public class FirstActivity extends AppCompatActivity {

    TextView PrivacyPolicy;
    ImageView Start,  ShareApp, RateApp, MoreApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // MyApplication.FbNative fills a full and a small native ad container, and a bottom banner
        // is added after them.
        RelativeLayout adContainer = findViewById(R.id.nativeAds);
        RelativeLayout adContainerSmall = findViewById(R.id.sNativeAds);
        MyApplication.FbNative(this, adContainer, adContainerSmall);


        RelativeLayout adContainer2 = findViewById(R.id.btm10);
        RelativeLayout adView = findViewById(R.id.ads2);
        MyApplication.FbBanner(this, adContainer2, adView);

        Start = findViewById(R.id.start);
        PrivacyPolicy = findViewById(R.id.privacy);

        // The span runs from index 0 to the full length, so every character of the label is
        // underlined.
        SpannableString content = new SpannableString("Privacy Policy");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 14);
        PrivacyPolicy.setText(content);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same gating as DualBrowser.Load_withAds. With an ad loaded,
                // TermsandCondition opens only after the interstitial is dismissed; otherwise it
                // opens at once, followed by a StartApp ad.
                if (MyApplication.interstitialAd.isAdLoaded()) {
                    MyApplication.FBADSDialog(FirstActivity.this);
                    MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            // Requests a fresh interstitial when this one is dismissed, before
                            // moving on, so a later gated navigation can find one loaded.
                            MyApplication.interstitialAd.loadAd();
                            startActivity(new Intent(FirstActivity.this, TermsandCondition.class));
                        }
                    });
                } else {
                    startActivity(new Intent(FirstActivity.this, TermsandCondition.class));
                    StartAppAd.showAd(FirstActivity.this);
                }

            }
        });

        // Opens the address held in MyApplication.PrivacyPolicy with an ACTION_VIEW intent, so the
        // system chooses which app handles it.
        PrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.PrivacyPolicy));
                startActivity(browserIntent);
            }
        });
    }

}
