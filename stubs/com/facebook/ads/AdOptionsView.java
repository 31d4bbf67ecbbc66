// Stand-in for Facebook's Audience Network SDK, which can't be had here: see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
