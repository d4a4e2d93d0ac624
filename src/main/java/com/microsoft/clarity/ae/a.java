package com.microsoft.clarity.ae;

import android.content.Context;

import shared.common.model.CarsResponse;

/** The store's requests. */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    /** "my_cars": the customer's cars. */
    public CarsResponse s() {
        return post("my_cars", params(), CarsResponse.class);
    }
}
