package com.microsoft.clarity.pl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Keyboard and window helpers. */
public class o {

    /** The status bar's height in pixels (0 if the system names none). */
    public static int c(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The colour of a colour resource. */
    public static Integer b(Context context, Integer colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /** Shows the soft keyboard for the view that has the focus. */
    public static void f(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (manager != null && focus != null) {
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void e(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Search text as the server matches it: Arabic ye and kaf as Persian, Persian and Arabic digits as Latin, trimmed. */
    public static String g(String text) {
        StringBuilder out = new StringBuilder(text.trim());
        for (int i = 0; i < out.length(); i++) {
            char ch = out.charAt(i);
            if (ch == '\u064A') out.setCharAt(i, '\u06CC');
            else if (ch == '\u0643') out.setCharAt(i, '\u06A9');
            else if (ch >= '\u06F0' && ch <= '\u06F9') out.setCharAt(i, (char) ('0' + ch - '\u06F0'));
            else if (ch >= '\u0660' && ch <= '\u0669') out.setCharAt(i, (char) ('0' + ch - '\u0660'));
        }
        return out.toString();
    }

    /** A price with thousands separators: "1250000" as "1,250,000". */
    public static String a(String number) {
        return String.format(java.util.Locale.US, "%,d", Long.parseLong(number));
    }
}
