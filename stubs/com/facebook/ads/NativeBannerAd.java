// Stand-in for Facebook's Audience Network SDK, which can't be had here: see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A native banner that never gets an ad: loadAd ends, after the caller's turn, with
 * onError(NO_FILL), so onAdLoaded and the members it reads are never reached with an ad.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeBannerAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    // With no ad loaded there is no advertiser, social context or call to action.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view, ImageView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    // A destroyed ad calls its listener no more.
    public void destroy() {
        adListener = null;
    }
}
