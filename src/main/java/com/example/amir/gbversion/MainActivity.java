/*
 * Hosts the home menu, where each LinearLayout tile opens one feature screen. Four tiles (status
 * saver, caption categories, repeated text and boost) may show an interstitial first. Such a tile
 * tries the AdsManager interstitial, then the AppLovin MAX interstitial, and opens its screen
 * directly only when neither is ready. When an ad is shown, the tile stores a code in destination,
 * and the ad's close or hide callback turns that code into the screen to open. The status tile
 * also needs the storage permission, which it requests through permissionResult when it is
 * missing.
 */
package com.example.amir.gbversion;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.amir.gbversion.Chat.IRLA_ChatActivity;
import com.example.amir.gbversion.Status2020.CategoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    LinearLayout chat, web, caption, direct, status, stylish, clean, repeated, letters;
    /**
     * Screen to open after an interstitial closes: 1 status saver, 2 caption categories, 3
     * repeated text, 4 boost. Any other value, including the starting 0, makes both ad callbacks
     * open nothing.
     */
    int destination = 0;
    // this is random number variable which will be generate random number later
    public static int finalRandomXForTotallSizeApi26;
    // this variable for checking which activity comming here for showAd
    public static int CheckFromWichActivityComming;
    // for checking when phone already boosted earlier
    public static String CheckStateOfAlreadyPhoneBoost = "CheckStateOfAlreadyPhoneBoost";
    public static String saveTimeOfBoostPreviously = "saveTimeOfBoostPreviously";


    // bounds for the random value generated in onResume
    int maxX = 390, minX = 200;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // getSupportActionBar() returns null when the theme has no action bar, so this line relies
        // on a theme that supplies one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        direct = findViewById(R.id.direct);
        status = findViewById(R.id.gallary);
        web = findViewById(R.id.web);
        caption = findViewById(R.id.caption);
        stylish = findViewById(R.id.styletext);
        chat = findViewById(R.id.chat);
        clean = findViewById(R.id.clean);
        repeated = findViewById(R.id.repeat);
        letters = findViewById(R.id.latters);


        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        // Same fallback as on other screens: only a failed Google banner load builds and shows the
        // MAX banner in adLayout, and the Google view is hidden first.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                MaxAdView adView = new MaxAdView(getResources().getString(R.string.applovin_banner), MainActivity.this);
                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(adView);
                adView.loadAd();
            }
        });

        AdsManager adsManager = new AdsManager(MainActivity.this);
        // This chain and the one in the MAX listener below must stay in step. A new ad-gated tile
        // needs a new code in both, plus a handler that sets it.
        adsManager.setInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                if (destination == 1) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, StatusSaverActivity.class));
                } else if (destination == 2) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                } else if (destination == 3) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, RepeatedTextActivity.class));
                }else if (destination == 4){
                    MainActivity.this.startActivity(new Intent(MainActivity.this, BoostActivity.class));
                }
            }
        });

        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.applovin_interstitial), this);
        // MAX counterpart of the listener above: onAdHidden reads destination the same way, and
        // the other callbacks leave navigation alone.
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

            @Override
            public void onAdHidden(MaxAd ad) {
                // Same code-to-screen mapping as the AdsManager onAdClosed, so the user reaches
                // the same screen whichever ad network was shown.
                if (destination == 1) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, StatusSaverActivity.class));
                } else if (destination == 2) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                } else if (destination == 3) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, RepeatedTextActivity.class));
                }else if (destination == 4){
                    MainActivity.this.startActivity(new Intent(MainActivity.this, BoostActivity.class));
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        maxInterstitialAd.loadAd();


        direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, Direct.class));
            }
        });

        // When the permission is missing, isPermissionGranted() has already launched the request
        // and returns false, so this tap does nothing more. If the user then grants it,
        // permissionResult opens StatusSaverActivity without an ad.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermissionGranted()) {
                    if (adsManager.mInterstitialAd.isLoaded()) {
                        adsManager.mInterstitialAd.show();
                        // destination is set right after show(). The close callback arrives later
                        // on the main thread, so it reads the new value.
                        destination = 1;
                    } else {
                        if (maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd();
                            destination = 1;
                        } else {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, StatusSaverActivity.class));
                        }
                    }
                }


            }
        });

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, WhatsWebActivity.class));
            }
        });

        // Same ad-then-screen pattern with code 2 for CategoryActivity. No permission check is
        // needed here.
        caption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    destination = 2;
                } else {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                        destination = 2;
                    } else {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                    }
                }
            }
        });

        stylish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, StylishText.class));

            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, IRLA_ChatActivity.class));
            }
        });


        // The clean tile leads to BoostActivity through code 4, both with and without an ad.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    destination = 4;
                } else {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                        destination = 4;
                    } else {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, BoostActivity.class));
                    }
                }
            }
        });

        // The repeated tile uses code 3 for RepeatedTextActivity. The letters tile below opens its
        // screen without any ad.
        repeated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    destination = 3;
                } else {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                        destination = 3;
                    } else {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, RepeatedTextActivity.class));
                    }
                }

            }
        });

        letters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, RepeatedLettersActivity.class));
            }
        });


    }


    /**
     * Returns true when an active network exists and is connected or connecting.
     * getActiveNetworkInfo() gives null when there is no active network, and that counts as
     * offline.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    //=============================================================================
    @Override
    public void onResume() {
        super.onResume();
        // Draws a new value on every resume, on API 26 and up only. nextInt(maxX) returns 0 to
        // 389, so the stored value ranges from 200 to 589; for example, a draw of 150 stores 350.
        // On lower levels the static keeps whatever it held before, which is 0 if it was never
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Random random = new Random();
            finalRandomXForTotallSizeApi26 = random.nextInt(maxX) + minX;
        }
    }


    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. A grant opens StatusSaverActivity directly, and a denial
     * only shows a toast.
     */
    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            result -> {
                if (result) {
                    startActivity(new Intent(MainActivity.this, StatusSaverActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, "Please Grant Storage Permission", Toast.LENGTH_SHORT).show();
                }
            });
    //=============================================================================

    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {});

    //to get permission of sdk30 check storages permission
    private boolean isFileAccessGranted() {
        // Below API 30 this reports false without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return checkFileAccess();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.R)
    private boolean checkFileAccess() {
        // Asks AppOpsManager whether this app's uid holds the manage-external-storage operation.
        // Only MODE_ALLOWED counts, so default, ignored or errored modes all give false.
        return (getApplicationContext().getSystemService(AppOpsManager.class))
                .unsafeCheckOpNoThrow("android:manage_external_storage",
                        getApplicationContext().getApplicationInfo().uid, getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already held. Otherwise it launches the
     * request and returns false, so callers must wait for permissionResult rather than act on a
     * grant here. Both API branches follow this same rule.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {
                permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } else {
            // check under Api 23
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //request files access permission

                permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                return true;
            }

        }
        return false;
    }
    //=============================================================================
}
