/* Stand-in for the Facebook Audience Network SDK (see Ad): why a request got no ad. */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
