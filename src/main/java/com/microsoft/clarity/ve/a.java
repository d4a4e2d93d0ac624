/*
 * Builds a dialog in code, a vertical list with a title and one or two buttons, and reports the
 * choice to the abstract a(needInstall) that a subclass must implement. The install price is
 * formatted with the default-locale NumberFormat into the "with" button's label. Each button
 * closes the dialog before the callback runs.
 */
package com.microsoft.clarity.ve;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Asks whether the item is bought with or without installation (at installPrice). When the
 * vendor forces installation (forceInstall 1) only "with installation" is offered. The answer goes
 * to a(needInstall) and the dialog closes.
 */
public abstract class a extends Dialog {

    private final int installPrice;
    private final int forceInstall;

    public a(Activity activity, int installPrice, int forceInstall) {
        super(activity);
        this.installPrice = installPrice;
        this.forceInstall = forceInstall;
    }

    protected abstract void a(boolean needInstall);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is 32 raw pixels on every side, not scaled by screen density.
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(getContext());
        title.setText("نصب کالا");
        layout.addView(title);
        Button with = new Button(getContext());
        with.setText("با نصب (" + NumberFormat.getInstance().format(installPrice) + " تومان)");
        with.setOnClickListener(v -> {
            // Dismissing first means the callback runs with this dialog already closed, so it can
            // open another dialog or screen.
            dismiss();
            a(true);
        });
        layout.addView(with);
        // Only the exact value 1 hides the "without" button; any other value offers both choices.
        if (forceInstall != 1) {
            Button without = new Button(getContext());
            without.setText("بدون نصب");
            without.setOnClickListener(v -> {
                dismiss();
                a(false);
            });
            layout.addView(without);
        }
        setContentView(layout);
    }
}
