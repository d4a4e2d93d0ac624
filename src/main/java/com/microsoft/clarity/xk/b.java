/*
 * Inflates the download progress dialog's layout and keeps its cancel button and progress bar in
 * fields. The factory does the inflation, and b() returns the root for the caller to attach.
 */
package com.microsoft.clarity.xk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.zalredor.kacharcar.R;

/** View binding of dialog_pdf_progress (PdfProgressDialog). */
public final class b {
    private final LinearLayout root;
    /** Cancel. */
    public final View b;
    /** The download's progress, 0 to 100. */
    public final ProgressBar c;

    private b(LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.pdf_progress_btn_cancel);
        c = root.findViewById(R.id.pdf_progress_bar);
    }

    public static b c(LayoutInflater inflater) {
        return new b((LinearLayout) inflater.inflate(R.layout.dialog_pdf_progress, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
