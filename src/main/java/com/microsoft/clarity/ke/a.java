package com.microsoft.clarity.ke;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import ir.zalredor.kacharcar.R;

/** Asks how to name the car of a filter: by brand, model and type ({@link #a}) or from the customer's cars ({@link #b}). */
public abstract class a extends Dialog {

    public a(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_source);
        findViewById(R.id.dialog_car_source_btn_brand).setOnClickListener(v -> {
            dismiss();
            a();
        });
        findViewById(R.id.dialog_car_source_btn_my_car).setOnClickListener(v -> {
            dismiss();
            b();
        });
    }

    /** Choose by brand. */
    protected abstract void a();

    /** Choose from my cars. */
    protected abstract void b();
}
