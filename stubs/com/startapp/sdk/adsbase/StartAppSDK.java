/* Stand-in for the StartApp ad SDK, which no package registry serves: there is nothing to set up. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
