/*
 * Stand-in for the Facebook Audience Network SDK, which no package registry serves. An ad
 * service is not rebuilt here: a request never gets an ad, and says so to its listener.
 */
package com.facebook.ads;

public abstract class Ad {

    private AbstractAdListener listener;

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /** There is never an ad to give: the listener hears NO_FILL. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }
}
