/*
 * An Application subclass that holds one interstitial ad in a static field shared across the app,
 * plus static strings other code can read. inRequestAds builds the ad and starts loading it.
 * inLoadAds later shows the ad only if loading has finished. inRequestAds must run first, since it
 * is the only place mInterstitial is assigned.
 */
package com.zalneno.fullviewinpunjabi.extra;

import android.app.Application;
import android.content.Context;

import com.zalneno.fullviewinpunjabi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HellperClass extends Application {

    public static InterstitialAd mInterstitial;

    public static String bkp_folder_exist;
    public static String deviceConnectiontype = "Mobile";

    public static String FLURRY_APP_ID = "YOUR_FLURRY_APP_ID";

    public static void inRequestAds(Context mContext) {
        mInterstitial = new InterstitialAd(mContext);
        mInterstitial.setAdUnitId(mContext.getString(R.string.add_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
    }

    public static void inLoadAds() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }
}
