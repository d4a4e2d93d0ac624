/*
 * Works like the Day picker but over ServiceShift: rows are built once in onCreateView and show
 * getName. The previous choice is found by date, not by name or object identity.
 */
package com.microsoft.clarity.hl;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.ServiceShift;

/**
 * Picks a service day. Arguments: TITLE, SHIFTS (the days), CURRENT_DAY (the day chosen before,
 * shown bold; may be absent). The day tapped goes to the listener and the dialog closes.
 */
public class d extends DialogFragment {

    /** The day picked. */
    public interface b {
        void Y(ServiceShift day);
    }

    private b listener;

    /**
     * The listener is read only when a row is tapped, so it may be set before or after the view
     * exists.
     */
    public void R2(b listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText(requireArguments().getString("TITLE"));
        List<ServiceShift> shifts = (List<ServiceShift>) requireArguments().getSerializable("SHIFTS");
        // An absent key yields null, which the chosen check below allows for.
        ServiceShift current = (ServiceShift) requireArguments().getSerializable("CURRENT_DAY");
        LinearLayout items = view.findViewById(R.id.dialog_service_picker_lay_items);
        view.findViewById(R.id.dialog_service_picker_txt_empty).setVisibility(shifts.isEmpty() ? View.VISIBLE : View.GONE);
        for (ServiceShift shift : shifts) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(shift.getName());
            // Dates are compared by value, so a separately deserialized CURRENT_DAY still marks
            // its row. For example, a CURRENT_DAY with the same date as the third shift makes the
            // third row bold.
            boolean chosen = current != null && current.getDate().equals(shift.getDate());
            item.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener gets the shift from the list, not the CURRENT_DAY object.
                    listener.Y(shift);
                }
                dismiss();
            });
            items.addView(item);
        }
        return view;
    }
}
