package com.microsoft.clarity.jl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/**
 * Asks where a picture comes from: the camera ({@link #a}) or the gallery ({@link #b}); with
 * showCancel, a third choice, cancel ({@link #c}). Each choice leaves the closing to the caller.
 */
public abstract class a extends Dialog {

    protected a(Context context, String title, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_source);
        ((TextView) findViewById(R.id.dialog_image_source_txt_title)).setText(title);
        findViewById(R.id.dialog_image_source_btn_camera).setOnClickListener(v -> a(this));
        findViewById(R.id.dialog_image_source_btn_gallery).setOnClickListener(v -> b(this));
        View cancel = findViewById(R.id.dialog_image_source_btn_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> c(this));
    }

    /** The camera was chosen. */
    public abstract void a(a dialog);

    /** The gallery was chosen. */
    public abstract void b(a dialog);

    /** Cancel was chosen. */
    public abstract void c(a dialog);
}
