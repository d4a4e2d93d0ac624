package com.microsoft.clarity.res;

import ir.zalredor.kacharcar.R;

/** Layouts of the search-by-car screens, under the names the code uses. */
public final class LayoutRes {
    /** A tab's title (root: an AppCompatTextView). */
    public static final int tabItem = R.layout.item_search_by_cars_tab;
}
