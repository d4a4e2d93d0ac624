package com.microsoft.clarity.cl;

import android.app.Activity;

import java.util.List;

import shared.common.model.Cars;

/** Picks one model of the chosen car brand (see bl.a). */
public abstract class a extends com.microsoft.clarity.bl.a {

    public a(Activity activity, List<Cars> items, int selectedId, boolean darkTheme) {
        super(activity, items, selectedId, darkTheme, "انتخاب مدل");
    }
}
