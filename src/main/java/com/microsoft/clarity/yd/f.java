package com.microsoft.clarity.yd;

import ir.zalredor.kacharcar.R;

/** The store's ids, under the names the code uses. */
public final class f {
    // description (an ordered item's guarantee or upkeep guide)
    public static final int x1 = R.id.description_btn_back;
    public static final int y1 = R.id.description_txt_description;
    public static final int z1 = R.id.description_txt_title;
}
