package com.microsoft.clarity.pl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import features.super_app.modules.account.InsertMobileActivity;

/** The session: the api key that the server gave at login or register. */
public class b {

    private static final String STORE = "session";
    private static final String API_KEY = "API_KEY";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** Forgets the session. */
    public static void a(Context context) {
        store(context).edit().remove(API_KEY).apply();
    }

    /** The saved api key, or null. */
    public static String b(Context context) {
        return store(context).getString(API_KEY, null);
    }

    /** Whether the user is logged in. */
    public static boolean c(Context context) {
        return b(context) != null;
    }

    /** The server refused the session (HTTP 401): forget it and start again at the login. */
    public static void d(Context context) {
        a(context);
        context.startActivity(new Intent(context, InsertMobileActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void e(Context context, String apiKey) {
        store(context).edit().putString(API_KEY, apiKey).apply();
    }
}
