package com.microsoft.clarity.el;

import android.app.Activity;

import java.util.List;

import shared.common.model.Cars;

/** Picks the model year of the chosen car (see bl.a). */
public abstract class a extends com.microsoft.clarity.bl.a {

    public a(Activity activity, List<Cars> items, int selectedId, boolean darkTheme) {
        super(activity, items, selectedId, darkTheme, "انتخاب سال ساخت");
    }
}
