package com.microsoft.clarity.re;

import android.content.Context;

import java.util.List;

import shared.common.model.Cars;

/**
 * Picks one of the customer's own cars, each shown as "car name (brand)"; the pick goes to L and
 * the dialog closes. The car-brand picker's list (bl.a) under another title and labels.
 */
public abstract class a extends com.microsoft.clarity.bl.a {

    public a(Context context, List<Cars> myCars) {
        super((android.app.Activity) context, labelled(myCars), 0, false, "انتخاب از خودروهای من");
    }

    private static List<Cars> labelled(List<Cars> myCars) {
        for (Cars car : myCars) {
            car.setName(car.getCar_name() + " (" + car.getBrand_name() + ")");
        }
        return myCars;
    }
}
