/*
 * A dialog without a window title that fills dialog_info's title and message from the constructor
 * and closes on its OK button.
 */
package com.microsoft.clarity.il;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** A hint dialog: a title, a message and a button that closes it. */
public class a extends Dialog {

    public a(Context context, String title, String message) {
        super(context);
        // Android requires requestWindowFeature to be called before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);
        ((TextView) findViewById(R.id.dialog_info_txt_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_info_txt_message)).setText(message);
        findViewById(R.id.dialog_info_btn_ok).setOnClickListener(v -> dismiss());
    }
}
