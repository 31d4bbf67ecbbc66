// Stand-in for Facebook's Audience Network SDK, which can't be had here: see README.
package com.facebook.ads;

public class NativeAd implements Ad {
}
