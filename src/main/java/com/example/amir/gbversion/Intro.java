/*
 * Runs the intro screen, which has a banner, a start button and an underlined privacy-policy link
 * that opens in a browser. The banner first loads the Google AdView and switches to an AppLovin
 * MAX banner only if that load fails. The start button tries the AdsManager interstitial, then the
 * MAX interstitial, and opens MainActivity at once only when neither is ready. When an
 * interstitial is shown, its listener opens MainActivity on close, and for MAX also on a failed
 * display.
 */
package com.example.amir.gbversion;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Intro extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        // Runs only after the Google banner fails to load. The Google view is hidden before the
        // MAX banner is added to adLayout and loaded, so the two banners never take space
        // together.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                MaxAdView adView = new MaxAdView(getResources().getString(R.string.applovin_banner), Intro.this);
                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(adView);
                adView.loadAd();
            }
        });

        AdsManager adsManager = new AdsManager(Intro.this);
        // This onAdClosed is the only route from the AdsManager interstitial to MainActivity,
        // which is why the button handler does not start MainActivity itself after show().
        adsManager.setInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(Intro.this, MainActivity.class));
            }
        });

        // Loaded once in onCreate so it has time to become ready before the button is tapped.
        // Until loading succeeds, isReady() is false and the button skips it.
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.applovin_interstitial), this);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            // Closing the MAX ad is what moves the user on after showAd().
            @Override
            public void onAdHidden(MaxAd ad) {
                startActivity(new Intent(Intro.this, MainActivity.class));
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            // An ad that cannot be shown leads on as well.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                startActivity(new Intent(Intro.this, MainActivity.class));
            }
        });
        maxInterstitialAd.loadAd();

        View go = findViewById(R.id.btn_start);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preference order is AdsManager interstitial, then MAX, then no ad. The tap
                // starts MainActivity itself only in the last case and leaves the other two to the
                // ad listeners.
                if (adsManager.mInterstitialAd.isLoaded()){
                    adsManager.mInterstitialAd.show();
                }
                else {
                    if (maxInterstitialAd.isReady()){
                        maxInterstitialAd.showAd();
                    }
                    else {
                        startActivity(new Intent(Intro.this, MainActivity.class));
                    }
                }
            }
        });

        TextView textView = findViewById(R.id.tvPP);
        // ORs the underline bit into the current flags, so flags already set on the view are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://privacy-policy.example/privacy-policy.html"));
                startActivity(i);
            }
        });
    }

    /**
     * Opens StartActivity instead of going back. super is not called, so Intro is not finished and
     * stays beneath the new activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Intro.this,StartActivity.class));
    }
}
