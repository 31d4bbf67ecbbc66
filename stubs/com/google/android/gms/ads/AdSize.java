// Stand-in for Google's ads SDK, which can't be had here: see README.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
