/*
 * Fills a vertical layout with one tappable text row per vendor at construction; a subclass
 * receives the tap through L, and the dialog then dismisses itself.
 */
package com.microsoft.clarity.mf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import features.store.model.VendorItem;
import ir.zalredor.kacharcar.R;

/** A product's vendors, one row each (store name); a pick goes to {@link #L} and closes the dialog. */
public abstract class a extends Dialog {

    public a(Activity activity, List<VendorItem> vendors) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vendor_picker);
        LinearLayout list = findViewById(R.id.dialog_vendor_picker_lay_vendors);
        for (VendorItem vendor : vendors) {
            TextView row = new TextView(activity);
            // Leaves 24 px above and below each row, and setPadding takes raw pixels, so the gap
            // looks smaller on denser screens.
            row.setPadding(0, 24, 0, 24);
            row.setText(vendor.getStore_name());
            // L runs before dismiss, so the subclass gets the vendor while the dialog is still
            // showing.
            row.setOnClickListener(v -> {
                L(vendor);
                dismiss();
            });
            list.addView(row);
        }
    }

    public abstract void L(VendorItem vendor);
}
