/*
 * Collects a context and a text, then d() shows them as a long toast; e() always starts a new
 * builder, so no text carries over from an earlier one.
 */
package com.microsoft.clarity.pl;

import android.content.Context;
import android.widget.Toast;

/** Toast builder: {@code c.e(context).c(text).d()}. */
public class c {

    private final Context context;
    private String text;

    private c(Context context) {
        this.context = context;
    }

    public static c e(Context context) {
        return new c(context);
    }

    public c c(String text) {
        this.text = text;
        return this;
    }

    public void d() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
