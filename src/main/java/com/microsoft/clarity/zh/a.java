package com.microsoft.clarity.zh;

import android.content.Context;

/** Requests of the app-level screens: splash and orders. */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }
}
