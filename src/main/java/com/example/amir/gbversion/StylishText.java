/*
 * Screen that shows the user's text rendered in every style stored in a bundled SQLite database.
 * When no database file exists yet, it is copied from the app's assets into the database folder,
 * and the helper then reads the style list once. Each change to the text makes loadTextData
 * rebuild the shared list of style-and-text pairs in place, and the adapter is told to redraw. The
 * starting text comes from a shared plain-text intent if there is one, or else the app name. The
 * cancel button clears the editor and restores the app name.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class StylishText extends AppCompatActivity {
    public EditText edit;

    public RecyclerView recyclerView;
    public AdapterText mAdapterText;
    private ArrayList<TextPojo> textPojos = new ArrayList<>();

    private ArrayList<ArrayList<String>> textStyle = new ArrayList<>();

    private ImageView cancel;

    private DatabaseHelper mDBHelper;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stylish_text);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        final AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);



        final LinearLayout adLayout = findViewById(R.id.adLayout);

        mAdView.setAdListener(new AdListener() {

            @Override

            public void onAdFailedToLoad(LoadAdError adError) {

                // Applovin Banner Ads

                MaxAdView maxAdView = new MaxAdView(getResources().getString(R.string.applovin_banner), StylishText.this);

                mAdView.setVisibility(View.GONE);

                adLayout.setVisibility(View.VISIBLE);

                adLayout.addView(maxAdView);

                maxAdView.loadAd();

            }

        });



        mDBHelper = new DatabaseHelper(this);



        //Check exists database

        File database = getApplicationContext().getDatabasePath("db.sqlite");

        // The copy runs only when no database file exists yet; an existing file is left as it is.
        if (!database.exists()) {

            mDBHelper.getReadableDatabase();

            //Copy db

            if (!copyDatabase(this)) {

                // If the copy fails, setup stops here, before the list and the editor are set up.
                return;

            }

        }



        //Get list text style from Sqlite

        textStyle = mDBHelper.getTextStyles();



        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setHasFixedSize(true);

        Intent intent = getIntent();

        String action = intent.getAction();

        String type = intent.getType();

        // Until the user types, each style shows the text shared into this screen, or else the app
        // name.
        String text = getResources().getString(R.string.app_name);

        // The action is checked first, so the type is read only for shared content.
        if (Intent.ACTION_SEND.equals(action) && type.startsWith("text/")) {

            text = intent.getStringExtra(Intent.EXTRA_TEXT);

        }

        loadTextData(text);

        // The adapter keeps this same list object; loadTextData refills it rather than replacing
        // it, so notifyDataSetChanged is enough to refresh the rows.
        mAdapterText = new AdapterText(this, textPojos);

        recyclerView.setAdapter(mAdapterText);



        edit = findViewById(R.id.edit);

        edit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }



            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }



            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke; deleting all the text leaves each row with the empty
                // string, because only the cancel button restores the app name.
                loadTextData(s.toString());

                mAdapterText.notifyDataSetChanged();



            }

        });



        cancel = findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Clearing the editor first fires the watcher with the empty string; the app name
                // is loaded after that, so it is what stays on screen.
                edit.setText("");

                loadTextData(getResources().getString(R.string.app_name));

                mAdapterText.notifyDataSetChanged();

            }

        });

    }



    public void loadTextData(String str) {

        // Builds one entry per style, in the order the helper returned them; with three styles and
        // "hi", the list holds three entries, each carrying "hi" and its own style.
        textPojos.clear();

        for (int i = 0; i < textStyle.size(); i++) {

            TextPojo textPojo = new TextPojo(textStyle.get(i), str);

            textPojos.add(textPojo);

        }



    }



    //Copy database from asset to data

    private boolean copyDatabase(Context context) {

        try {

            InputStream inputStream = context.getAssets().open("db.sqlite");

            // The same file that getDatabasePath("db.sqlite") checks above.
            String outFileName = context.getDatabasePath("db.sqlite").getPath();

            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];

            int length = 0;

            // Copies the asset in 1024-byte chunks until read returns -1 at its end.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);

            }

            outputStream.flush();

            outputStream.close();

            inputStream.close();

            Log.e("MainActivity", "DB copied");

            return true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Reached only after an exception; the caller treats false as a failed copy.
        return false;

    }

    @Override

    public void onBackPressed() {

        // CLEAR_TOP with SINGLE_TOP brings back an existing home screen and drops the screens
        // above it, instead of stacking a new one.
        startActivity(new Intent(StylishText.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        finish();

    }

}
