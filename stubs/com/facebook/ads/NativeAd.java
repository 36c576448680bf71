/* Stand-in for the Facebook Audience Network SDK (see Ad): a native ad, never loaded. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends Ad {

    public NativeAd(Context context, String placementId) {
    }
}
