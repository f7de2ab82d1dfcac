/*
 * Reads the prebuilt styles table into memory. The helper never creates or upgrades a schema, so
 * the file on disk must already hold that table when the query runs.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Opens db.sqlite, which StylishText copies from the assets. Its table styles holds one row per
 * text style: an id, then the styled form of each letter from a to z.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "db.sqlite";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // StylishText replaces the file after its first open; without a write-ahead log, closing
        // that first connection writes nothing of the empty database over the copy.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * One list per style row, holding the styled forms of a to z.
     */
    public ArrayList<ArrayList<String>> getTextStyles() {
        // An empty styles table gives an empty list, not null.
        ArrayList<ArrayList<String>> styles = new ArrayList<>();
        // A connection opened before the file was replaced still sees the old one, so a new one
        // is opened.
        close();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM styles ORDER BY id", null);
        while (cursor.moveToNext()) {
            ArrayList<String> letters = new ArrayList<>();
            // Column 0 is id and is skipped. For a row of 27 columns the list therefore holds 26
            // forms, index 0 for a and index 25 for z. SELECT * relies on the table's column order
            // matching that layout.
            for (int column = 1; column < cursor.getColumnCount(); column++) {
                letters.add(cursor.getString(column));
            }
            styles.add(letters);
        }
        cursor.close();
        return styles;
    }
}
