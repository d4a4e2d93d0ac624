/*
 * Builds a title and one row per hour from the fragment's arguments in onCreateView, and hands a
 * tapped hour to the listener set through R2. R2 should be called before the user taps, because
 * with no listener a tap only closes the dialog.
 */
package com.microsoft.clarity.nl;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;
import java.util.Objects;

import ir.zalredor.kacharcar.R;
import shared.common.model.ShiftHour;

/**
 * Picks a service hour. Arguments: TITLE, TIMES (the free hours of the day), CURRENT_TIME (the
 * hour chosen before, shown bold; may be absent). The hour tapped goes to the listener and the
 * dialog closes.
 */
public class a extends DialogFragment {

    /** The hour picked. */
    public interface b {
        void k(ShiftHour time);
    }

    private b listener;

    /**
     * Replaces any earlier listener, and passing null turns taps into a plain dismiss.
     */
    public void R2(b listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText(requireArguments().getString("TITLE"));
        // TIMES must hold a list, because a missing key gives null and the loop then throws
        // NullPointerException. requireArguments itself throws IllegalStateException when no
        // arguments were set.
        List<ShiftHour> times = (List<ShiftHour>) requireArguments().getSerializable("TIMES");
        ShiftHour current = (ShiftHour) requireArguments().getSerializable("CURRENT_TIME");
        LinearLayout items = view.findViewById(R.id.dialog_service_picker_lay_items);
        for (ShiftHour time : times) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText(time.getStart_time() + " - " + time.getEnd_time());
            // Only start times are compared, so if current starts at "10:00", every row starting
            // at "10:00" turns bold. A missing CURRENT_TIME leaves every row plain.
            boolean chosen = current != null && Objects.equals(current.getStart_time(), time.getStart_time());
            item.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.k(time);
                }
                dismiss();
            });
            items.addView(item);
        }
        return view;
    }
}
