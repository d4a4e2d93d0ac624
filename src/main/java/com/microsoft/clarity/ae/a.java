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

    /** "delete_car": removes one of the customer's cars. */
    public void i(int carId) {
        post("delete_car", params("car_id", carId), Object.class);
    }

    /** "vendor": a vendor's card. */
    public features.store.model.VendorResponse f0(int vendorId) {
        return post("vendor", params("vendor_id", vendorId), features.store.model.VendorResponse.class);
    }
}
