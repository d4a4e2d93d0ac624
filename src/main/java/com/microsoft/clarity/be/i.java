package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_product (ProductActivity); the screen finds its other views itself. */
public final class i {

    private final LinearLayout root;
    /** The points row. */
    public final View b;
    /** The selected variant's title. */
    public final TextView l0;

    private i(LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.product_layout_points);
        l0 = root.findViewById(R.id.product_txt_variant);
    }

    public static i c(LayoutInflater inflater) {
        return new i((LinearLayout) inflater.inflate(R.layout.activity_product, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
