package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAd (the ad SDK is not served here): the ad a callback is about.
 */
public interface MaxAd {
}
