/*
 * Builds a radio list of cancel reasons in the layout's radio group at construction and reports a
 * tap through the abstract L, which each subclass supplies.
 */
package com.microsoft.clarity.li;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import ir.zalredor.kacharcar.model.OrderCancelResult;

import ir.zalredor.kacharcar.R;

/** Picks the reason for cancelling an order; the one picked before is checked. Picking closes it. */
public abstract class a extends Dialog {

    protected a(Context context, List reasons, int selectedId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_reason);
        RadioGroup group = findViewById(R.id.dialog_cancel_reason_rg_reasons);
        // The list is raw, so each element must be an OrderCancelResult or the cast throws
        // ClassCastException.
        for (Object element : reasons) {
            OrderCancelResult reason = (OrderCancelResult) element;
            RadioButton option = new RadioButton(context);
            option.setText(reason.getTitle());
            // An option starts checked only when its id equals selectedId, so with selectedId 0
            // and no reason of id 0 nothing starts checked.
            option.setChecked(reason.getId() == selectedId);
            option.setOnClickListener(v -> {
                dismiss();
                L(reason);
            });
            group.addView(option);
        }
    }

    /** The reason picked. */
    public abstract void L(OrderCancelResult reason);
}
