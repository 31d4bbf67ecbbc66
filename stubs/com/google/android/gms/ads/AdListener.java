// Stand-in for Google's ads SDK, which can't be had here: see README.
package com.google.android.gms.ads;

/**
 * Hears how an ad request ends. The stand-in never loads an ad, so only onAdFailedToLoad is called.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
