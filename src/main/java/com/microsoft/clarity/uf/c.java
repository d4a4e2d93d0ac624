/*
 * Inflates activity_city_picker and finds its back button and city list once. Build it only
 * through c, then attach the root returned by b().
 */
package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_city_picker (CityPickerActivity). */
public final class c {

    private final LinearLayout root;
    /** Back. */
    public final View c;
    /** The cities. */
    public final RecyclerView d;

    private c(LinearLayout root) {
        this.root = root;
        c = root.findViewById(R.id.city_picker_btn_back);
        // An id missing from the layout leaves its field null, with no error raised here.
        d = root.findViewById(R.id.city_picker_list_cities);
    }

    public static c c(LayoutInflater inflater) {
        return new c((LinearLayout) inflater.inflate(R.layout.activity_city_picker, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
