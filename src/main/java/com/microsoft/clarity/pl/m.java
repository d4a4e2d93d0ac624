/*
 * Typed reads and writes on the "app" SharedPreferences file under caller-given keys: b, c and d
 * return the caller's default when the key is absent, and e to h store with apply().
 */
package com.microsoft.clarity.pl;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key/value preferences. */
public class m {

    private final SharedPreferences preferences;

    public m(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public int b(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long c(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String d(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A key keeps the type it was written with; reading it through a getter of another type throws
     * ClassCastException.
     */
    public void e(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void f(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void g(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void h(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
