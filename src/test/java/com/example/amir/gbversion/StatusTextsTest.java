/*
 * Walks the status-text menus as a user would: a category button opens the English or Hindi menu,
 * or a list directly, and a menu entry opens StatusShow, whose rv1 list holds one row per string
 * of the chosen array. show builds StatusShow from the intent a menu started and calls idle()
 * before the list is read. The last test taps every text view in the three menus and counts the
 * entries that reach StatusShow.
 */
package com.example.amir.gbversion;

import static com.example.amir.gbversion.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.amir.gbversion.Status2020.CategoryActivity;
import com.example.amir.gbversion.Status2020.English;
import com.example.amir.gbversion.Status2020.Hindi;
import com.example.amir.gbversion.Status2020.StatusShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Status texts, from the categories through the English and Hindi menus to the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTextsTest {

    private static StatusShow show(Intent intent) {
        StatusShow show = Robolectric.buildActivity(StatusShow.class, intent).setup().get();
        LaunchTest.idle();
        return show;
    }

    private static RecyclerView list(StatusShow show) {
        return show.findViewById(R.id.rv1);
    }

    /**
     * Depth first; a TextView is taken and not searched further, so buttons, which extend
     * TextView, count as entries too.
     */
    private static void collectTexts(View view, ArrayList<View> views) {
        if (view instanceof TextView) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void categoryToEnglishSorryListsItAndCopiesAndShares() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        category.findViewById(R.id.btn_eng).performClick();
        Intent toEnglish = shadowOf(category).getNextStartedActivity();
        assertEquals(English.class.getName(), toEnglish.getComponent().getClassName());

        English english = Robolectric.buildActivity(English.class, toEnglish).setup().get();
        // The sorry entry is found by its tag inside englishCategories, and its list must match
        // English_sorry_status in length and first row.
        english.findViewById(R.id.englishCategories).findViewWithTag("sorry").performClick();
        StatusShow show = show(shadowOf(english).getNextStartedActivity());
        String[] sorry = show.getResources().getStringArray(R.array.English_sorry_status);
        RecyclerView rows = list(show);
        assertEquals(sorry.length, rows.getAdapter().getItemCount());

        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(sorry[0], ((TextView) row.findViewById(R.id.textview1)).getText().toString());
        row.findViewById(R.id.buttoncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sorry[0], clipboard.getText().toString());
        assertEquals("Copied Text", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.buttonshare).performClick();
        // The share is started from the application context, not from the StatusShow activity, so
        // the chooser is read from the application's shadow; the ACTION_SEND inside it carries the
        // status followed by the store listing address built from BuildConfig.APPLICATION_ID.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(sorry[0]));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID));
    }

    @Test
    public void hindiLoveAndPunjabiOpenTheirLists() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        category.findViewById(R.id.btn_hindi).performClick();
        Hindi hindi = Robolectric.buildActivity(Hindi.class, shadowOf(category).getNextStartedActivity()).setup().get();
        hindi.findViewById(R.id.love).performClick();
        StatusShow love = show(shadowOf(hindi).getNextStartedActivity());
        assertEquals(love.getResources().getStringArray(R.array.Hindi_love_status).length, list(love).getAdapter().getItemCount());

        // Punjabi has no submenu: its category button starts StatusShow directly, with
        // Punjabi_status.
        category.findViewById(R.id.btn_punjabi).performClick();
        StatusShow punjabi = show(shadowOf(category).getNextStartedActivity());
        assertEquals(punjabi.getResources().getStringArray(R.array.Punjabi_status).length, list(punjabi).getAdapter().getItemCount());
    }

    @Test
    public void everyMenuEntryOpensANonEmptyList() {
        Activity[] menus = {Robolectric.buildActivity(English.class).setup().get(),
                Robolectric.buildActivity(Hindi.class).setup().get(),
                Robolectric.buildActivity(CategoryActivity.class).setup().get()};
        int opened = 0;
        for (Activity menu : menus) {
            ArrayList<View> entries = new ArrayList<>();
            collectTexts(menu.findViewById(android.R.id.content), entries);
            for (View entry : entries) {
                // A text view without its own listener is taken to sit in a clickable parent, so
                // the parent is clicked instead.
                View clickable = entry.hasOnClickListeners() ? entry : (View) entry.getParent();
                clickable.performClick();
                Intent intent = shadowOf(menu).getNextStartedActivity();
                // Clicks that start nothing, or that start another menu such as English or Hindi
                // from the category screen, are skipped; only starts of StatusShow are counted.
                if (intent == null || !StatusShow.class.getName().equals(intent.getComponent().getClassName())) {
                    continue;
                }
                assertTrue(list(show(intent)).getAdapter().getItemCount() > 0);
                opened++;
            }
        }
        // 33 is the total of 20 English, 9 Hindi and 4 category entries that open a list, so
        // adding or removing an entry changes it.
        assertEquals("20 English, 9 Hindi and 4 category lists", 33, opened);
    }
}
