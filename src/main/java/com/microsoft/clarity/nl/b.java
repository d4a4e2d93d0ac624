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

import ir.zalredor.kacharcar.R;
import shared.common.model.Hour;

/**
 * Picks a delivery hour. Arguments: TITLE, TIMES (the hours of the day), CURRENT_TIME (the hour
 * chosen before, shown bold; may be absent). Inactive hours are shown but can't be picked. The
 * hour tapped goes to the listener and the dialog closes.
 */
public class b extends DialogFragment {

    /** The hour picked. */
    public interface b_2 {
        void d(Hour hour);
    }

    private b_2 listener;

    public void R2(b_2 listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_service_picker_txt_title)).setText(requireArguments().getString("TITLE"));
        List<Hour> hours = (List<Hour>) requireArguments().getSerializable("TIMES");
        Hour current = (Hour) requireArguments().getSerializable("CURRENT_TIME");
        LinearLayout items = view.findViewById(R.id.dialog_service_picker_lay_items);
        view.findViewById(R.id.dialog_service_picker_txt_empty).setVisibility(hours.isEmpty() ? View.VISIBLE : View.GONE);
        for (Hour hour : hours) {
            TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
            item.setText("از " + hour.getStart_ts() + " تا " + hour.getStop_ts() + (hour.getActive() == 1 ? "" : " (پر شده)"));
            item.setTypeface(null, current != null && current.getId() == hour.getId() ? Typeface.BOLD : Typeface.NORMAL);
            item.setEnabled(hour.getActive() == 1);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.d(hour);
                }
                dismiss();
            });
            items.addView(item);
        }
        return view;
    }
}
