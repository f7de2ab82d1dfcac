/*
 * Drives the StylishText activity under Robolectric and checks the text in its list rows against
 * what the user types, what another app shares, and the database copied at first start. The
 * activity tests build the activity, call LaunchTest.idle, and read rows through row(). The last
 * test calls AdapterText.styleText directly with a made-up 26-entry style to pin down how letters
 * map.
 */
package com.example.amir.gbversion;

import static com.example.amir.gbversion.LaunchTest.idle;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The typed text in every style of the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class StylishTextTest {

    /**
     * Only bound rows have a view holder, so position must be a row the list has laid out, or this
     * throws on null.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textview1)).getText().toString();
    }

    private static StylishText start() {
        StylishText stylish = Robolectric.buildActivity(StylishText.class).setup().get();
        idle();
        return stylish;
    }

    @Test
    public void showsTypedTextInEveryStyle() {
        StylishText stylish = start();
        RecyclerView list = stylish.findViewById(R.id.recyclerView);
        // Seven rows are the styles of the bundled database; with nothing typed, each row shows
        // the default text.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("ⓖⓑ ⓥⓔⓡⓢⓘⓞⓝ", row(list, 0));

        EditText edit = stylish.findViewById(R.id.edit);
        edit.setText("Abc 1");
        idle();
        // Case is folded: "Abc 1" gives ⓐⓑⓒ in the circled style and ａｂｃ in the full-width one,
        // while the space and 1 stay as typed.
        assertEquals("ⓐⓑⓒ 1", row(list, 0));
        assertEquals("ａｂｃ 1", row(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttoncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) stylish.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ａｂｃ 1", clipboard.getText().toString());

        stylish.findViewById(R.id.cancel).performClick();
        idle();
        assertEquals("", edit.getText().toString());
        assertEquals("ⓖⓑ ⓥⓔⓡⓢⓘⓞⓝ", row(list, 0));
    }

    @Test
    public void textSharedFromAnotherAppShowsInEveryStyle() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hi");
        // Limiting the intent to this package makes the resolve check that this app's own manifest
        // sends plain-text shares to StylishText.
        share.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(StylishText.class.getName(), target.activityInfo.name);
        StylishText stylish = Robolectric.buildActivity(StylishText.class, share).setup().get();
        idle();
        assertEquals("ⓗⓘ", row(stylish.findViewById(R.id.recyclerView), 0));
    }

    @Test
    public void secondStartKeepsTheCopiedDatabase() {
        StylishText first = start();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(first.getDatabasePath("db.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("styles", "id = ?", new String[]{"7"});
        db.close();

        // The second start must reuse the file edited above rather than copy the bundled database
        // over it, so the deleted style leaves six rows.
        RecyclerView list = start().findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void replacesLettersOfEitherCaseAndKeepsOtherCharacters() {
        ArrayList<String> style = new ArrayList<>();
        for (char letter = 'a'; letter <= 'z'; letter++) {
            style.add("<" + letter + ">");
        }
        // Each letter picks the entry at its place in the alphabet whatever its case, so Z, z and
        // A become <z>, <z> and <a>, while -, 9, the space and é stay.
        assertEquals("<z><z>-9 é<a>", AdapterText.styleText(new TextPojo(style, "Zz-9 éA")));
    }
}
