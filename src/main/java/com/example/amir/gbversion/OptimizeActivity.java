/*
 * Shows only the activity_optimize layout; it reads no extras and returns no result.
 */
package com.example.amir.gbversion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Result screen that BoostActivity opens once the boost has run: it says the phone is optimized.
 */
public class OptimizeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
    }
}
