/*
 * Wraps one private SharedPreferences file holding the first-launch flag, per-permission flags and
 * the last selected country code.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
       int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    private static final String PREF_NAME = "androidsend-message";
    private static final String KEY_LAST_SELECTED_COUNTRY = "last_selected";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    Context _context;
    public PrefManager(Context saveContext) {
        _context = saveContext;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This editor serves setFirstTimeLaunch. The other setters replace it with a fresh editor
        // each time they run.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit() writes synchronously, unlike apply() in the other setters, so the flag is
        // stored by the time this returns.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setPermissionStatus(String permissionName , boolean permissionStatus) {
        editor = pref.edit();
        editor.putBoolean(permissionName , permissionStatus);
        editor.apply();
    }

    public boolean getPermissionStatus(String permissionName) {
        // Permission names that were never stored read as false.
        return pref.getBoolean(permissionName, false);
    }

//    to store last selected country code
    public void setLastSelectedCountry(String code) {
        editor = pref.edit();
        editor.putString(KEY_LAST_SELECTED_COUNTRY, code);
        editor.apply();
    }

    public String getLastSelectedCountry() {
        // Returns null until a country code has been stored.
        return pref.getString(KEY_LAST_SELECTED_COUNTRY, null);
    }
}
