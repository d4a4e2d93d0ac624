/*
 * Builds its whole list once in onCreateView from the arguments, with no loading step. It keeps no
 * state besides the listener set through R2.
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
import shared.common.model.Day;

/**
 * Picks a delivery day. Arguments: TITLE, DAYS, CURRENT_DAY (the jalali date chosen before, shown
 * bold; may be absent). The day tapped goes to the listener and the dialog closes.
 */
public class c extends DialogFragment {

    /** The day picked. */
    public interface b {
        void f0(Day day);
    }

    private b listener;

    /**
     * The listener is read only on a tap, so it can be set any time before the user taps.
     */
    public void R2(b listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText(requireArguments().getString("TITLE"));
        List<Day> days = (List<Day>) requireArguments().getSerializable("DAYS");
        // getString gives null when the key is absent; equals(null) is then false, so no row turns
        // bold.
        String current = requireArguments().getString("CURRENT_DAY");
        LinearLayout items = view.findViewById(R.id.dialog_service_picker_lay_items);
        // The empty label shows only for an empty list; when there are days it stays hidden.
        view.findViewById(R.id.dialog_service_picker_txt_empty).setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
        for (Day day : days) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(day.getJalali());
            // The match is on the jalali text, so any row whose text equals the current value is
            // bold. Every row sets its style either way.
            item.setTypeface(null, day.getJalali().equals(current) ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.f0(day);
                }
                // The dialog closes even with no listener set.
                dismiss();
            });
            items.addView(item);
        }
        return view;
    }
}
