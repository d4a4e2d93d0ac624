package com.microsoft.clarity.ol;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/**
 * Picks the order of the wallet's transactions: 3 newest first (the default), 4 oldest first,
 * 1 largest amount first, 2 smallest first; 5 drops the choice (the default order again). The
 * current choice is marked.
 */
public abstract class d extends Dialog {

    private static final int[] SORTS = {3, 4, 1, 2, 5};
    private static final String[] TITLES = {"جدیدترین", "قدیمی‌ترین", "بیشترین مبلغ", "کمترین مبلغ", "حذف مرتب‌سازی"};

    public d(Activity activity, int selected) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wallet_options);
        this.<TextView>findViewById(R.id.wallet_options_txt_title).setText("مرتب‌سازی");
        ViewGroup items = findViewById(R.id.wallet_options_lay_items);
        for (int k = 0; k < SORTS.length; k++) {
            final int sort = SORTS[k];
            TextView option = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_wallet_option, items, false);
            option.setText(TITLES[k]);
            if (sort == selected) {
                option.setTextColor(activity.getResources().getColor(R.color.wallet_selected));
            }
            option.setOnClickListener(v -> {
                dismiss();
                L(sort);
            });
            items.addView(option);
        }
    }

    public abstract void L(int sort);
}
