/*
 * A dialog that builds its own layout in code: a title, then one button per variant. It marks with
 * a check the button whose variant id matches the preselected one. A tap closes the dialog and
 * hands that button's variant to the subclass's L. The buttons are created in onCreate, so the
 * variants list must be in place before the dialog is first shown.
 */
package com.microsoft.clarity.if_;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shared.common.model.Variant;

/** Picks one of a product's variants; the selected one is marked. The pick goes to L(variant). */
public abstract class a extends Dialog {

    private final Variant selected;
    private final List<Variant> variants;
    private final String title;

    public a(Activity activity, Variant selected, List<Variant> variants, String title) {
        super(activity);
        this.selected = selected;
        this.variants = variants;
        this.title = title;
    }

    public abstract void L(Variant variant);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        layout.addView(titleView);
        for (Variant variant : variants) {
            Button button = new Button(getContext());
            // A null selected marks no button. If several variants share the selected id, each of
            // them gets the check.
            boolean isSelected = selected != null && selected.getId() == variant.getId();
            button.setText((isSelected ? "✓ " : "") + variant.getTitle());
            button.setOnClickListener(v -> {
                // The dialog is closed first, and then L receives the variant captured for this
                // button.
                dismiss();
                L(variant);
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
