/*
 * Configures one WebView and loads the site once in onCreate. Nothing is kept across recreation,
 * so a rotation reloads the page.
 */
package com.example.amir.gbversion;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens WhatsApp Web in a WebView. The site serves only desktop browsers, so the WebView
 * presents itself as one.
 */
public class WhatsWebActivity extends AppCompatActivity {

    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_web);

        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // DOM storage turns on localStorage and sessionStorage, which a WebView leaves off by
        // default.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Names desktop Chrome on Windows; the test checks only that the string contains "Windows
        // NT".
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Keeps the site's own links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://web.whatsapp.com/");
    }
}
