/* Stand-in for the Facebook Audience Network SDK (see Ad): an ad's callbacks, each empty. */
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
