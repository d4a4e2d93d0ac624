package com.microsoft.clarity.xk;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;

import ir.zalredor.kacharcar.R;

/** View binding of item_service_tab: a tab's title, the whole view. */
public final class d {

    public final AppCompatTextView b;

    private d(AppCompatTextView root) {
        b = root;
    }

    public static d b(LayoutInflater inflater) {
        return new d((AppCompatTextView) inflater.inflate(R.layout.item_service_tab, null, false));
    }
}
