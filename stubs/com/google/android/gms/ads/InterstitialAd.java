// Stand-in for Google's ads SDK, which can't be had here: see README.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that is never loaded, so show() is never reached through isLoaded().
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
