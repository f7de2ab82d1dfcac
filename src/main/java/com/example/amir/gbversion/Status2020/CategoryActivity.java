/*
 * Shows a menu of six buttons, each wired to its own OnClickListener inner class that plays a
 * shared blink animation on the tapped button and opens another screen. The English and Hindi
 * buttons open the English and Hindi activities directly. The other four open StatusShow with a
 * string extra under the name "keyy" that names the category. A bottom AdMob banner is requested
 * on create and is replaced by an AppLovin MAX banner if loading fails.
 */
package com.example.amir.gbversion.Status2020;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.example.amir.gbversion.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Public button fields, filled by id in onCreate and given their listeners there.
     */
    public LinearLayout engButton;
    public LinearLayout gujaratiButton;
    public LinearLayout hindiButton;
    public LinearLayout hindiShayariButton;
    public LinearLayout marathiButton;
    public LinearLayout punjabiButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final LinearLayout adLayout = findViewById(R.id.adLayout);
        mAdView.setAdListener(new AdListener() {
            @Override

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to an AppLovin MAX banner when the AdMob banner fails
                MaxAdView adView = new MaxAdView(getResources().getString(R.string.applovin_banner), CategoryActivity.this);
                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(adView);
                adView.loadAd();
            }

        });

        FrameLayout frameLayout = findViewById(R.id.am_native_advance);

        ImageView imgSquare = findViewById(R.id.img_square);

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        // One Animation instance is passed to all six listeners, so every button plays the same
        // object.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);

        // Each button is found by id; the listener classes below differ only in the target screen
        // or the "keyy" value.
        this.engButton = findViewById(R.id.btn_eng);
        this.hindiButton = findViewById(R.id.btn_hindi);
        this.gujaratiButton = findViewById(R.id.btn_gujrati);
        this.marathiButton = findViewById(R.id.btn_marathi);
        this.punjabiButton = findViewById(R.id.btn_punjabi);
        // btn_hindishayari is the button that gets StatusClickListener and so sends the "status"
        // value.
        this.hindiShayariButton = findViewById(R.id.btn_hindishayari);
        this.engButton.setOnClickListener(new EnglishClickListener(animation));
        this.hindiButton.setOnClickListener(new HindiClickListener(animation));
        this.gujaratiButton.setOnClickListener(new GujaratiClickListener(animation));
        this.marathiButton.setOnClickListener(new MarathiClickListener(animation));
        this.punjabiButton.setOnClickListener(new PunjabiClickListener(animation));
        this.hindiShayariButton.setOnClickListener(new StatusClickListener(animation));
    }

    /**
     * Reports whether there is an active network that is connected or connecting; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Opens the English screen with no extras after starting the blink on the tapped view.
     */
    public class EnglishClickListener implements View.OnClickListener {
        public final Animation animation;

        public EnglishClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            // startAnimation returns at once, so startActivity runs right away and does not wait
            // for the blink to end.
            view.startAnimation(animation);
            startActivity(new Intent(CategoryActivity.this, English.class));
        }
    }

    /**
     * Same flow as EnglishClickListener, but it opens the Hindi screen.
     */
    public class HindiClickListener implements View.OnClickListener {
        public final Animation animation;

        public HindiClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(animation);
            startActivity(new Intent(CategoryActivity.this, Hindi.class));
        }
    }

    /**
     * Opens StatusShow with "keyy" set to "gujarati"; the Marathi, Punjabi and Status listeners
     * follow the same pattern with their own value.
     */
    public class GujaratiClickListener implements View.OnClickListener {
        public final Animation animation;

        public GujaratiClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(animation);
            // A fresh Intent is built on each tap, so tapping twice calls startActivity twice.
            Intent intent = new Intent(CategoryActivity.this, StatusShow.class);
            intent.putExtra("keyy", "gujarati");
            startActivity(intent);
        }
    }

    public class MarathiClickListener implements View.OnClickListener {
        public final Animation animation;

        public MarathiClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(animation);
            Intent intent = new Intent(CategoryActivity.this, StatusShow.class);
            intent.putExtra("keyy", "marathi");
            startActivity(intent);
        }
    }

    /**
     * Same flow as GujaratiClickListener, with the value "punjabi".
     */
    public class PunjabiClickListener implements View.OnClickListener {
        public final Animation animation;

        public PunjabiClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(animation);
            Intent intent = new Intent(CategoryActivity.this, StatusShow.class);
            intent.putExtra("keyy", "punjabi");
            startActivity(intent);
        }
    }

    /**
     * Attached to the Hindi shayari button, yet it sends the value "status".
     */
    public class StatusClickListener implements View.OnClickListener {
        public final Animation animation;

        public StatusClickListener(Animation animation) {
            this.animation = animation;
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(animation);
            Intent intent = new Intent(CategoryActivity.this, StatusShow.class);
            intent.putExtra("keyy", "status");
            startActivity(intent);
        }
    }
}
