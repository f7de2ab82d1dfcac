package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError: handed to onAdFailedToLoad when no ad was filled.
 */
public class LoadAdError {
}
