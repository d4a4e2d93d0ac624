package com.microsoft.clarity.dl;

import android.app.Activity;

import java.util.List;

import shared.common.model.Cars;

/** Picks one type (tip) of the chosen car model (see bl.a). */
public abstract class a extends com.microsoft.clarity.bl.a {

    public a(Activity activity, List<Cars> items, int selectedId, boolean darkTheme) {
        super(activity, items, selectedId, darkTheme, "انتخاب تیپ");
    }
}
