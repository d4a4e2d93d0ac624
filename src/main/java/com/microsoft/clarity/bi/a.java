/*
 * The constructor builds every button at once. It sets the dialog content, then adds one
 * RadioButton per category to the group, in list order. Each button is checked when its category's
 * id equals selectedId. A tap calls the subclass's L before dismissing.
 */
package com.microsoft.clarity.bi;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Category;

/** The store's categories as a radio list, the current one checked; a pick goes to {@link #L} and closes the dialog. */
public abstract class a extends Dialog {

    public a(Activity activity, List<Category> categories, int selectedId) {
        super(activity);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_category_picker);
        RadioGroup group = findViewById(R.id.dialog_category_picker_rgp);
        for (Category category : categories) {
            RadioButton button = new RadioButton(activity);
            button.setText(category.getName());
            // If no category has selectedId, every button starts unchecked.
            button.setChecked(category.getId() == selectedId);
            button.setOnClickListener(v -> {
                L(category);
                dismiss();
            });
            group.addView(button);
        }
    }

    public abstract void L(Category category);
}
