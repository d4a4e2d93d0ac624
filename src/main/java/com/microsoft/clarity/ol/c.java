/*
 * Lists the category titles as tappable rows at construction, then passes the tapped row's index
 * to the subclass through L after dismissing the dialog.
 */
package com.microsoft.clarity.ol;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** Picks which transactions the wallet lists: all (0) or one type (1 to 4). */
public abstract class c extends Dialog {

    /**
     * The array index is the category number sent to L, so reordering the titles changes which
     * category each row means.
     */
    private static final String[] CATEGORIES = {"همه تراکنش‌ها", "افزایش موجودی", "خرید", "بازگشت وجه", "برداشت"};

    public c(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wallet_options);
        this.<TextView>findViewById(R.id.wallet_options_txt_title).setText("نوع تراکنش");
        ViewGroup items = findViewById(R.id.wallet_options_lay_items);
        for (int k = 0; k < CATEGORIES.length; k++) {
            // The copy of k is needed because the click lambda may capture only effectively final
            // locals.
            final int category = k;
            TextView option = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_wallet_option, items, false);
            option.setText(CATEGORIES[k]);
            option.setOnClickListener(v -> {
                dismiss();
                L(category);
            });
            items.addView(option);
        }
    }

    public abstract void L(int category);
}
