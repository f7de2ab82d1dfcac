/*
 * Shows a menu of Hindi status categories, and tapping any of them starts StatusShow with a string
 * extra under "keyy" that StatusShow turns into a string-array resource. onCreate first loads an
 * AdMob banner; if that load fails, the listener hides it and puts an AppLovin banner into
 * adLayout instead. It then looks up each category TextView and gives it a click listener that
 * sends its own "h"-prefixed key. isOnline asks ConnectivityManager whether an active network
 * exists and is connected or connecting.
 */
package com.example.amir.gbversion.Status2020;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.example.amir.gbversion.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Hindi extends AppCompatActivity {
    /**
     * One TextView per category; each is assigned in onCreate before its click listener is
     * attached, so no listener can see an unset field.
     */
    TextView love, miss, sad,funny,friendship,romantic,inspiration,life,breakup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which look their views up
        // in this layout.
        setContentView(R.layout.hindistatus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        final LinearLayout adLayout = findViewById(R.id.adLayout);

        // Listen for ad errors and show an AppLovin banner if it fails to load.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                // Create the AppLovin banner.
                final MaxAdView maxadView = new MaxAdView(getResources().getString(R.string.applovin_banner), Hindi.this );

                // Hide google banner ad.
                mAdView.setVisibility(View.GONE);

                // Show Applovin banner ad.
                adLayout.setVisibility( View.VISIBLE );
                // A fresh MaxAdView is created and added in each failure callback, using the ad
                // unit id from the applovin_banner string resource; adLayout only becomes visible
                // here.
                adLayout.addView( maxadView );
                maxadView.loadAd();
            }
        });
        FrameLayout frameLayout=findViewById(R.id.am_native_advance);
        ImageView imgSquare=findViewById(R.id.img_square);


        // love is looked up first but gets its listener last; the order does not matter because
        // all listeners are attached within onCreate, before any click can arrive.
        love = findViewById(R.id.love);
        life = findViewById(R.id.life);
        life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener builds the same explicit intent and differs only in the "keyy"
                // value; for example, tapping life sends "hlife", which StatusShow's switch maps
                // to the Hindi_life_status array.
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hlife");
                startActivity(intent);
            }
        });
        sad = findViewById(R.id.sad);
        sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hsad");
                startActivity(intent);
            }
        });
        romantic = findViewById(R.id.romantic);
        romantic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hromantic");
                startActivity(intent);
            }
        });
        friendship = findViewById(R.id.friendship);
        friendship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hfriendship");
                startActivity(intent);
            }
        });
        // The field inspiration is bound to the view id inspi and sends "hinspi", which StatusShow
        // maps to Hindi_dosti_shayari.
        inspiration = findViewById(R.id.inspi);
        inspiration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hinspi");
                startActivity(intent);
            }
        });
        breakup = findViewById(R.id.breakup);
        breakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hbreakup");
                startActivity(intent);
            }
        });
        funny = findViewById(R.id.funny);
        funny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hfunny");
                startActivity(intent);
            }
        });
        miss = findViewById(R.id.miss);
        miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hmiss");
                startActivity(intent);
            }
        });
        // love's listener sends "hlove"; StatusShow loads Hindi_love_status for it.
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hindi.this,StatusShow.class);
                intent.putExtra("keyy","hlove");
                startActivity(intent);
            }
        });



    }
    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

}
