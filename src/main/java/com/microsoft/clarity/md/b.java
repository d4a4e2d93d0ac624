package com.microsoft.clarity.md;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shared.common.model.Cars;

/** The service screens' car picker: the customer's cars ("my_cars"); the one tapped goes to the callback. */
public class b extends com.microsoft.clarity.zf.d {

    public b(Context context, int selectedCarId, Function2<b, Cars, Unit> onPicked) {
        super(context, selectedCarId, (dialog, car) -> onPicked.invoke((b) dialog, car));
    }
}
