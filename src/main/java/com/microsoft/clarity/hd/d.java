package com.microsoft.clarity.hd;

import ir.zalredor.kacharcar.R;

/** The service screens' layouts, under the names the code uses. */
public final class d {
    // a tab's title (orders, mechanic detail)
    public static final int a = R.layout.item_service_tab;
}
