/*
 * A plain Dialog rather than a fragment. Every row is built in the constructor, so the list is
 * fixed once created, and a subclass supplies onHourSelected.
 */
package com.microsoft.clarity.hourpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Hour;

/** Picks a delivery hour (the current one bold); the hour tapped goes to onHourSelected and the dialog closes. */
public abstract class HourPickerDialog extends Dialog {

    public HourPickerDialog(Context context, Hour current, List<Hour> hours, String title) {
        super(context);
        // This must precede setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service_picker);
        ((TextView) findViewById(R.id.dialog_service_picker_txt_title)).setText(title);
        LinearLayout items = findViewById(R.id.dialog_service_picker_lay_items);
        for (Hour hour : hours) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_service_picker, items, false);
            // Reads "from start to stop", built from the two timestamp values.
            item.setText("از " + hour.getStart_ts() + " تا " + hour.getStop_ts());
            // Matching is by id, so a different object with the same id is still bold. A null
            // current leaves every row normal.
            item.setTypeface(null, current != null && current.getId() == hour.getId() ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> {
                // Runs before dismiss, while the dialog is still showing.
                onHourSelected(hour);
                dismiss();
            });
            items.addView(item);
        }
    }

    public abstract void onHourSelected(Hour hour);
}
