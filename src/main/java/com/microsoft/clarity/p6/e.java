package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_market (the gifts on sale for points, MarketActivity). */
public final class e {

    private final LinearLayout root;
    /** The gifts, and "no gift" in their place. */
    public final RecyclerView h;
    public final View e_3;
    /** Back. */
    public final View c;

    private e(LinearLayout root) {
        this.root = root;
        h = root.findViewById(R.id.market_list_gifts);
        e_3 = root.findViewById(R.id.market_txt_empty);
        c = root.findViewById(R.id.market_btn_back);
    }

    public static e c(LayoutInflater inflater) {
        return new e((LinearLayout) inflater.inflate(R.layout.activity_market, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
