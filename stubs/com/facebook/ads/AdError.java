// Stand-in for Facebook's Audience Network SDK, which can't be had here: see README.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
