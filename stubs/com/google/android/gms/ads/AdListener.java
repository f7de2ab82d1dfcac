package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: callbacks the app overrides as it needs.
 */
public abstract class AdListener {
    /**
     * Fewer callbacks than the Google SDK's AdListener offers.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }
}
