/*
 * Shows one list of status texts, chosen by the "keyy" string extra in the launching intent.
 * onCreate loads the same AdMob banner with an AppLovin fallback as Hindi, and then maps the key
 * through a switch to a string-array resource. The array is wrapped as a List and given to a
 * CustomAdapter on a RecyclerView with a linear layout. The "h"-prefixed keys are the ones Hindi
 * sends, and each of them has a case here. isOnline reports whether an active network is connected
 * or connecting.
 */
package com.example.amir.gbversion.Status2020;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.example.amir.gbversion.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;
import java.util.List;

public class StatusShow extends AppCompatActivity {
    /**
     * Holds the status list; its layout manager and adapter are set once, at the end of onCreate.
     */
    RecyclerView rv1;
    /**
     * Filled by the switch below; it stays null if the key matches no case.
     */
    String[] listt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_show);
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
                final MaxAdView maxadView = new MaxAdView(getResources().getString(R.string.applovin_banner), StatusShow.this );

                // Hide google banner ad.
                mAdView.setVisibility(View.GONE);

                // Show Applovin banner ad.
                adLayout.setVisibility( View.VISIBLE );
                // The AppLovin banner is added only when the AdMob load fails, and it uses the
                // applovin_banner ad unit id.
                adLayout.addView( maxadView );
                maxadView.loadAd();
            }
        });
        FrameLayout frameLayout=findViewById(R.id.am_native_advance);
        ImageView imgSquare=findViewById(R.id.img_square);


        rv1=findViewById(R.id.rv1);
        // The caller must put a "keyy" string extra, because a switch on a null String throws
        // NullPointerException.
        Bundle b = getIntent().getExtras();
        // Cases are matched with String.equals, so the match is exact and case-sensitive; for
        // example, "hlove" selects Hindi_love_status, but "Hlove" matches nothing.
        switch (b.getString("keyy")){
            case "morning":
                listt=getResources().getStringArray(R.array.English_goodmorning_status);
                break;
                case "gujarati":
                listt=getResources().getStringArray(R.array.gujarati_status);
                break;

            case "night":
                listt=getResources().getStringArray(R.array.English_goodnight_status);
                break;
            case "status":
                // The key "status" has no "h" prefix but still loads the Hindi_h10_status array.
                listt=getResources().getStringArray(R.array.Hindi_h10_status);
                break;

            case "sorry":
                listt=getResources().getStringArray(R.array.English_sorry_status);
                break;
            case "anni":
                listt=getResources().getStringArray(R.array.English_anniversary_status);
                break;
            case "cute":
                listt=getResources().getStringArray(R.array.English_cute_status);
                break;
            case "beautiful":
                listt=getResources().getStringArray(R.array.English_beautiful_status);
                break;
            case "flurt":
                listt=getResources().getStringArray(R.array.English_flirty_status);
                break;
            case "cry":
                listt=getResources().getStringArray(R.array.English_cry_status);
                break;
            case "single":
                listt=getResources().getStringArray(R.array.English_single_status);
                break;
            case "college":
                listt=getResources().getStringArray(R.array.English_clever_status);
                break;
            case "sad":
                listt=getResources().getStringArray(R.array.English_sad_status);
                break;
            case "love":
                listt=getResources().getStringArray(R.array.English_love_status);
                break;
            case "life":
                listt=getResources().getStringArray(R.array.English_life_status);
                break;
            case "cool":
                listt=getResources().getStringArray(R.array.English_cool_status);
                break;
            case "marathi":
                listt=getResources().getStringArray(R.array.marathi_status);
                break;

            case "angry":
                listt=getResources().getStringArray(R.array.English_angry_status);
                break;
            case "crazy":
                listt=getResources().getStringArray(R.array.English_crazy_status);
                break;
            case "alone":
                listt=getResources().getStringArray(R.array.English_alone_status);
                break;
            case "funny":
                // The unprefixed keys funny, breakup and miss load English shayari arrays, while
                // their "h"-prefixed counterparts further down load the Hindi ones.
                listt=getResources().getStringArray(R.array.English_funny_shayari);
                break;
            case "breakup":
                listt=getResources().getStringArray(R.array.English_bewafa_shayari);
                break;
            case "miss":
                listt=getResources().getStringArray(R.array.English_missu_shayari);
                break;
                case "hfriendship":
                    listt=getResources().getStringArray(R.array.Hindi_friendship_shayari);
                    break;
            case "hinspi":
                // "hinspi" is the key sent by Hindi's inspiration view, and it loads
                // Hindi_dosti_shayari.
                listt=getResources().getStringArray(R.array.Hindi_dosti_shayari);
                break;
                 case "hsad":
                listt=getResources().getStringArray(R.array.Hindi_sad_status);
                break;
                 case "hfunny":
                     listt=getResources().getStringArray(R.array.Hindi_funny_shayari);
                     break;
            case "hlife":
                listt=getResources().getStringArray(R.array.Hindi_life_status);
                break;
            case "hbreakup":
                listt=getResources().getStringArray(R.array.Hindi_bewafa_shayari);
                break;
            case "hmiss":
                listt=getResources().getStringArray(R.array.Hindi_missu_status);
                break;
            case "punjabi":
                listt=getResources().getStringArray(R.array.Punjabi_status);
                break;
            case "hlove":
                listt=getResources().getStringArray(R.array.Hindi_love_status);
                break;
            case "hromantic":
                listt=getResources().getStringArray(R.array.Hindi_romantic_shayari);
                break;


        }


        // Arrays.asList returns a fixed-size list backed by listt, so the adapter sees the array's
        // order; adding to or removing from the list throws UnsupportedOperationException.
        List<String> al = Arrays.asList(listt);

        // A LinearLayoutManager built from a Context alone lays items out vertically, so each
        // status string gets its own row.
        rv1.setLayoutManager(new LinearLayoutManager(StatusShow.this));
        // The adapter receives the whole list once; nothing later in this class changes it.
        rv1.setAdapter(new CustomAdapter(al));

    }
    /**
     * Returns false when getActiveNetworkInfo gives null, and otherwise whether that network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
