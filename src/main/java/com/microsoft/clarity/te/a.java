/*
 * Subclasses supply L. The constructor builds every button up front, one per list entry in list
 * order, and each click listener captures its own organisation.
 */
package com.microsoft.clarity.te;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Organ;

/** The organisations as a radio list, the current one checked; a pick goes to {@link #L} and closes the dialog. */
public abstract class a extends Dialog {

    public a(Activity activity, List<Organ> organs, int selectedOrganId) {
        super(activity);
        // This must come before setContentView; the platform throws if the feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_organ_picker);
        RadioGroup group = findViewById(R.id.dialog_organ_picker_rgp);
        for (Organ organ : organs) {
            RadioButton button = new RadioButton(activity);
            button.setText(organ.getName());
            // If no organisation has this id, no button starts checked.
            button.setChecked(organ.getId() == selectedOrganId);
            button.setOnClickListener(v -> {
                // L runs before dismiss, so it is called while the dialog is still showing.
                L(organ);
                dismiss();
            });
            group.addView(button);
        }
    }

    public abstract void L(Organ organ);
}
