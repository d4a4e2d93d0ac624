package com.microsoft.clarity.ze;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import features.store.model.SortType;
import ir.zalredor.kacharcar.R;

/** The sort orders as a radio list, the current one checked; a pick goes to {@link #L} and closes the dialog. */
public abstract class a extends Dialog {

    public a(Activity activity, List<SortType> sortTypes, int selectedId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort);
        RadioGroup group = findViewById(R.id.dialog_sort_rgp);
        for (SortType sort : sortTypes) {
            RadioButton button = new RadioButton(activity);
            button.setId(sort.getId());
            button.setText(sort.getTitle());
            button.setChecked(sort.getId() == selectedId);
            button.setOnClickListener(v -> {
                L(sort);
                dismiss();
            });
            group.addView(button);
        }
    }

    public abstract void L(SortType sort);
}
