package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's interstitial. No ad network is reached: a load reports
 * onAdLoadFailed and isReady stays false. Only a test may call setFillForTest(true): later loads
 * are then ready, and showAd reports onAdDisplayed and onAdHidden on the main thread.
 */
public class MaxInterstitialAd implements MaxAd {
    private static boolean fillForTest = false;
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready = false;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The listener hears inside loadAd itself, whereas the MAX SDK reports the load result
        // later, on the main thread.
        ready = fillForTest;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdLoaded(this);
        } else {
            listener.onAdLoadFailed(adUnitId, new MaxError() {
            });
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDisplayed(MaxInterstitialAd.this);
                    listener.onAdHidden(MaxInterstitialAd.this);
                }
            }
        });
    }
}
