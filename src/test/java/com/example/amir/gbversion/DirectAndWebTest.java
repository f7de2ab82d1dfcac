/*
 * Checks the intents and WebView settings these screens produce without any network. Direct's send
 * button builds a WhatsApp send link, and WhatsWebActivity's WebView is inspected through its
 * Robolectric shadow.
 */
package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Direct chat and WhatsApp Web.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAndWebTest {

    @Test
    public void directChatOpensWhatsAppWithNumberAndMessage() {
        Direct direct = Robolectric.buildActivity(Direct.class).setup().get();
        ((EditText) direct.findViewById(R.id.ccp)).setText("91");
        ((EditText) direct.findViewById(R.id.phone_number_edt)).setText("98765 43210");
        ((EditText) direct.findViewById(R.id.message)).setText("Hi & bye");
        direct.findViewById(R.id.send).performClick();

        Intent intent = shadowOf(direct).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The code "91" gets a plus sign and the space in "98765 43210" is dropped, giving
        // +919876543210. In the message a space becomes %20 and & becomes %26, so the & cannot end
        // the text parameter.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hi%20%26%20bye", intent.getDataString());
    }

    @Test
    public void emptyNumberSendsNothing() {
        Direct direct = Robolectric.buildActivity(Direct.class).setup().get();
        ((EditText) direct.findViewById(R.id.ccp)).setText("91");
        // With the number left empty, a toast shows and no activity starts.
        direct.findViewById(R.id.send).performClick();
        assertEquals("Enter Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(direct).getNextStartedActivity());
    }

    @Test
    public void whatsWebLoadsTheSiteAsADesktopBrowser() {
        WhatsWebActivity web = Robolectric.buildActivity(WhatsWebActivity.class).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // getLastLoadedUrl reports what loadUrl was given; nothing is fetched.
        assertEquals("https://web.whatsapp.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getSettings().getUserAgentString().contains("Windows NT"));
    }
}
