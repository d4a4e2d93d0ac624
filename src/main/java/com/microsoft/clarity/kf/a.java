package com.microsoft.clarity.kf;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** A titled text shown in a dialog (cart help, return conditions, install text), closed by its button. */
public class a extends Dialog {

    public a(Context context, String title, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);
        ((TextView) findViewById(R.id.dialog_info_txt_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_info_txt_message)).setText(text);
        findViewById(R.id.dialog_info_btn_ok).setOnClickListener(v -> dismiss());
    }
}
