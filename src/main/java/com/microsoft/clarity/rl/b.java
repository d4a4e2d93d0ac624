/*
 * A title-less dialog that shows only the loading layout, with cancelling left to the caller; the
 * title feature is dropped before setContentView, as Android requires.
 */
package com.microsoft.clarity.rl;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import ir.zalredor.kacharcar.R;

/** Loading dialog shown while a request runs. */
public class b extends Dialog {

    public b(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
    }
}
