/* Stand-in for the Facebook Audience Network SDK (see Ad): a full-screen ad, never loaded. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Shows nothing, as no ad is ever loaded. */
    public boolean show() {
        return false;
    }
}
