package com.GarneNor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file ("GarneNor", private to the app), so the
 * values survive a restart. Every value is a String.
 */
public class Prefs {

    private static final String PREFS_NAME = "GarneNor";

    /**
     * A single lazily created instance. It holds no state, which is why every call takes a
     * Context.
     */
    private static Prefs prefs;

    private Prefs() {
    }

    public static synchronized Prefs getPrefInstance() {
        if (prefs == null) {
            prefs = new Prefs();
        }
        return prefs;
    }

    private SharedPreferences getPreferences(Context context) {
        // Android keeps one SharedPreferences object per file name, so fetching it on every call
        // reuses the same instance.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public void setValue(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void remove(Context context, String key) {
        // After removal, getValue returns the caller's default.
        getPreferences(context).edit().remove(key).apply();
    }

}
