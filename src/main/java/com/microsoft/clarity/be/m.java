/*
 * Binds the vendor screen. c inflates activity_vendor without a parent, the constructor finds the
 * back button, tab strip, name label and pager by id, and b returns the root.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.zalredor.kacharcar.R;

/** View binding of activity_vendor (VendorActivity). */
public final class m {

    private final LinearLayout root;
    /** Back. */
    public final View b;
    /** The tabs and their pages. */
    public final TabLayout c;
    public final ViewPager e;
    /** The vendor's name. */
    public final TextView d;

    /**
     * The tabs and the pager are only found here. This class does not link the TabLayout to the
     * ViewPager.
     */
    private m(LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.vendor_btn_back);
        c = root.findViewById(R.id.vendor_tabs);
        d = root.findViewById(R.id.vendor_txt_name);
        e = root.findViewById(R.id.vendor_pager);
    }

    public static m c(LayoutInflater inflater) {
        return new m((LinearLayout) inflater.inflate(R.layout.activity_vendor, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
