package com.microsoft.clarity.res;

import ir.zalredor.kacharcar.R;

/** Ids of the search-by-car screens, under the names the code uses. */
public final class IdRes {
    public static final int searchByCarsBack = R.id.search_by_cars_btn_back;
}
