package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial. No ad network is reached, so a load fills nothing
 * and isLoaded stays false. Only a test may call setFillForTest(true): later loads are then ready,
 * and show() reports onAdClosed on the main thread, as a closed ad would.
 */
public class InterstitialAd {
    private static boolean fillForTest = false;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // No listener callback follows a load here, unlike the Google SDK, which reports whether
        // the load succeeded or failed.
        loaded = fillForTest;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
