/*
 * Exercises the repeat screens through their views: generate fills the text and count fields,
 * presses generate and returns the output, and text reads any field back. RepeatedLettersActivity
 * is used through the RepeatedTextActivity type with the same view ids, so both screens share the
 * checks on empty text, blank text, the repeat count and the byte counter beside the output.
 */
package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Repeated text and repeated letters, with the checks they share.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatedTextTest {

    /**
     * Returns the output view's text after the click, which is empty whenever the input is
     * refused.
     */
    private static String generate(RepeatedTextActivity activity, String text, String count) {
        ((EditText) activity.findViewById(R.id.repeatedText_text)).setText(text);
        ((EditText) activity.findViewById(R.id.repeatedText_repeatLimit)).setText(count);
        activity.findViewById(R.id.repeatedText_generateButton).performClick();
        return ((TextView) activity.findViewById(R.id.repeatedText_generatedText)).getText().toString();
    }

    private static String text(RepeatedTextActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void repeatsTextCopiesSharesAndResets() {
        RepeatedTextActivity activity = Robolectric.buildActivity(RepeatedTextActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.newLineCheckBox)).setChecked(true);
        // With the new-line box checked each copy ends in a line break: "ab" three times gives
        // "ab\nab\nab\n", nine characters, reported as 9 bytes.
        assertEquals("ab\nab\nab\n", generate(activity, "ab", "3"));
        assertEquals("9 bytes", text(activity, R.id.repeatedText_textSize));

        activity.findViewById(R.id.repeatedText_copyImage).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab\nab\nab\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.repeatedText_shareImage).performClick();
        // Share goes through a chooser, so the text sits on the intent wrapped in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ab\nab\nab\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // An empty count produces no output and a size of 0 bytes; copy then only shows a toast
        // and share starts nothing.
        assertEquals("", generate(activity, "ab", ""));
        assertEquals("0 bytes", text(activity, R.id.repeatedText_textSize));
        activity.findViewById(R.id.repeatedText_copyImage).performClick();
        assertEquals("Generate Some Text", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.repeatedText_shareImage).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.repeatedText_resetButton).performClick();
        // Concatenating the four fields gives an empty string only if reset cleared every one of
        // them.
        assertEquals("", text(activity, R.id.repeatedText_text) + text(activity, R.id.repeatedText_repeatLimit)
                + text(activity, R.id.repeatedText_generatedText) + text(activity, R.id.repeatedText_textSize));
    }

    @Test
    public void repeatsEachLetterInPlace() {
        RepeatedTextActivity activity = Robolectric.buildActivity(RepeatedLettersActivity.class).setup().get();
        assertEquals("aaabbb", generate(activity, "ab", "3"));
        assertEquals("6 bytes", text(activity, R.id.repeatedText_textSize));
        // This code point lies above the 16-bit range, so the Java string holds it as two chars.
        String thumbsUp = new String(Character.toChars(0x1F44D));
        // Letters repeat per code point, not per char, so the pair is never split: "hi" plus the
        // symbol, twice, gives "hhii" and two symbols. The size is in UTF-8 bytes: four one-byte
        // letters plus two four-byte symbols make 12, though the string is 8 chars long.
        assertEquals("hhii" + thumbsUp + thumbsUp, generate(activity, "hi" + thumbsUp, "2"));
        assertEquals("12 bytes", text(activity, R.id.repeatedText_textSize));
    }

    @Test
    public void checksTextAndCountOnBothScreens() {
        Class<?>[] screens = {RepeatedTextActivity.class, RepeatedLettersActivity.class};
        for (Class<?> screen : screens) {
            RepeatedTextActivity activity = (RepeatedTextActivity) Robolectric
                    .buildActivity(screen.asSubclass(RepeatedTextActivity.class)).setup().get();
            assertEquals("", generate(activity, "", "3"));
            assertEquals("Enter Some Text for Repetition", ShadowToast.getTextOfLatestToast());
            // Whitespace-only text is refused with its own message, and the text field is emptied.
            assertEquals("", generate(activity, "   ", "3"));
            assertEquals("Enter Valid Text for Repetition", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(activity, R.id.repeatedText_text));
            assertEquals("", generate(activity, "ab", ""));
            assertEquals("Enter Some Value for Repetition", ShadowToast.getTextOfLatestToast());
            // 10000 is refused and clears the count field, while 9999 is accepted and gives 19998
            // characters for "ab" on either screen.
            assertEquals("", generate(activity, "ab", "10000"));
            assertEquals("Repetition value too large", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(activity, R.id.repeatedText_repeatLimit));
            assertEquals(2 * 9999, generate(activity, "ab", "9999").length());
        }
    }
}
