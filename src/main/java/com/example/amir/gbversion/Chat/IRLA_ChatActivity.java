/*
 * Runs a one-sided scripted chat: each message the user sends is added to an in-memory list shown
 * by IRLA_Msg_Adapter, and one second later the next line of IRLA_Utill.msgList is added as a
 * reply. The activity and the adapter share the same msgList object, so every change here is
 * followed by notifyDataSetChanged and a scroll to the last item. msg_num is the only script
 * cursor and only grows, so replies come in array order and stop once the array is used up. A
 * bottom AdMob banner is requested on create and is swapped for an AppLovin MAX banner if it fails
 * to load.
 */
package com.example.amir.gbversion.Chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.example.amir.gbversion.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class IRLA_ChatActivity extends AppCompatActivity {

    DisplayMetrics metrics;
    int screenwidth, screenheight;
    IRLA_Msg_Adapter adapter;
    /**
     * Never assigned in this class, so it stays 0 and the adapter falls back to R.drawable.u_logo.
     */
    int profileImageResId;
    Typeface typeface;
    LinearLayout layout_bottom;
    RelativeLayout relative_msg;
    ImageView img_back, img_dp, img_send;
    EditText et_msg;
    RecyclerView rcv_chat;
    /**
     * Holds the user's messages and the scripted replies together in display order; the adapter
     * tells them apart only by their text.
     */
    ArrayList<String> msgList = new ArrayList<>();
    TextView tv_status, tv_username;
    /**
     * Index of the next scripted reply; it starts at 0 for each new activity instance, so a
     * recreated screen begins the script again from "Hi.".
     */
    int msg_num = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irla__chat);
        getSupportActionBar().hide();
        // Keeps the display awake while the chat is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final LinearLayout adLayout = findViewById(R.id.adLayout);
        mAdView.setAdListener(new AdListener() {
            @Override

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to an AppLovin MAX banner when the AdMob banner fails
                MaxAdView adView = new MaxAdView(getResources().getString(R.string.applovin_banner), IRLA_ChatActivity.this);
                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(adView);
                adView.loadAd();
            }

        });

        metrics = getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        // Loads assets/font.otf; it is applied to the input field, status and user name, not to
        // the message cards.
        typeface = Typeface.createFromAsset(getAssets(), "font.otf");
        // The conversation lives only in this list, so a new instance starts with no messages.
        msgList.clear();
        layout_bottom = findViewById(R.id.layout_bottom);
        relative_msg = findViewById(R.id.relative_msg);
        img_back = findViewById(R.id.img_back);
        img_dp = findViewById(R.id.img_dp);
        img_send = findViewById(R.id.img_send);
        et_msg = findViewById(R.id.et_msg);
        rcv_chat = findViewById(R.id.rcv_chat);
        tv_status = findViewById(R.id.tv_status);
        tv_username = findViewById(R.id.tv_username);

        et_msg.setTypeface(typeface);
        tv_status.setTypeface(typeface);
        tv_username.setTypeface(typeface);

        // The adapter keeps this same list object, which is why later adds need only
        // notifyDataSetChanged.
        adapter = new IRLA_Msg_Adapter(IRLA_ChatActivity.this, msgList, profileImageResId);
        rcv_chat.setLayoutManager(new LinearLayoutManager(this));
        rcv_chat.setAdapter(adapter);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is skipped; text made only of spaces has a length above zero
                // and is sent as typed.
                if (et_msg.equals("") || et_msg.length() == 0) {

                } else {
                    // The text is read before the field is cleared below; the list grows by one
                    // and the scroll target is its new last index, e.g. a size of 3 gives position
                    // 2.
                    msgList.add(et_msg.getText().toString());
                    adapter.notifyDataSetChanged();
                    rcv_chat.scrollToPosition(msgList.size() - 1);
                    // Hides the keyboard using the input field's window token.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(et_msg.getWindowToken(), 0);
                    et_msg.getText().clear();
                    // Post the next scripted reply after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (msg_num == IRLA_Utill.msgList.length) {

                            } else {
                                msgList.add(IRLA_Utill.msgList[msg_num]);
                                msg_num++;
                                adapter.notifyDataSetChanged();
                                rcv_chat.scrollToPosition(msgList.size() - 1);

                            }
                        }
                    }, 1000);
                }
            }
        });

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
}
