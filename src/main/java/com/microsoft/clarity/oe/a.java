package com.microsoft.clarity.oe;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import ir.zalredor.kacharcar.R;

/**
 * The month counts of an installment contract as a radio list, the current count checked (1 is
 * the first option); a pick goes to {@link #L} with its label and position and closes the dialog.
 */
public abstract class a extends Dialog {

    public a(Activity activity, List<String> options, int selectedMonth) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_month_picker);
        RadioGroup group = findViewById(R.id.dialog_month_picker_rgp);
        for (int position = 0; position < options.size(); position++) {
            final int picked = position;
            RadioButton button = new RadioButton(activity);
            button.setText(options.get(position));
            button.setChecked(position + 1 == selectedMonth);
            button.setOnClickListener(v -> {
                L(options.get(picked), picked);
                dismiss();
            });
            group.addView(button);
        }
    }

    public abstract void L(String label, int position);
}
