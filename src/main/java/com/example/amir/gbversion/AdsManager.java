/*
 * Wraps one Google InterstitialAd built for the given activity; callers show it themselves through
 * the public field.
 */
package com.example.amir.gbversion;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the Google interstitial that a screen may show before it moves on.
 */
public class AdsManager {

    public InterstitialAd mInterstitialAd;

    public AdsManager(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
    }

    /**
     * Sets the listener that hears when the ad is closed, then starts loading the ad.
     */
    public void setInterstitialAd(AdListener adListener) {
        mInterstitialAd.setAdListener(adListener);
        // The listener is attached before loadAd so that the load's own callbacks reach it, not
        // only the close. Each call starts a new request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
