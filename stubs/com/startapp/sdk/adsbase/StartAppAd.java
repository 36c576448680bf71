/* Stand-in for the StartApp ad SDK, which no package registry serves: it never has an ad to show. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static boolean showAd(Context context) {
        return false;
    }
}
