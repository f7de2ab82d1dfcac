/*
 * Lets the user enter a phone number and a message, then opens a WhatsApp send link built from the
 * country picker's full number. On create it requests a Google Mobile Ads banner. If that request
 * fails, the listener hides the banner and shows an AppLovin MAX banner in adLayout instead.
 */
package com.example.amir.gbversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class Direct extends AppCompatActivity {

    CountryCodePicker ccp;

    EditText userPhoneNumber, message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ccp = findViewById(R.id.ccp);
        userPhoneNumber = findViewById(R.id.phone_number_edt);
        message = findViewById(R.id.message);

        LinearLayout adLayout = findViewById(R.id.adLayout);



        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.

                MaxAdView adView = new MaxAdView( getResources().getString(R.string.applovin_banner),Direct.this);

                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(adView);
                adView.loadAd();
            }
        });
    }

    public void sendbtn(View view) {

        // An empty number only shows a toast; no link is opened.
        if(TextUtils.isEmpty(userPhoneNumber.getText().toString()))
        {
            Toast.makeText(Direct.this,"Enter Phone Number",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Registering the field lets the picker combine its selected country code with the
            // typed digits in getFullNumberWithPlus.
            ccp.registerPhoneNumberTextView(userPhoneNumber);

            userPhoneNumber.setHint("Enter Number");

            String msg = message.getText().toString();

            // Uri.encode escapes the message so spaces, "&" or "#" cannot break the query string;
            // the phone part is appended as the picker returns it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + ccp.getFullNumberWithPlus()+ "&text=" + Uri.encode(msg))));
        }

    }
}
