/*
 * Binds the mechanic list tab. The factory c inflates the layout into the given parent, attaching
 * it only when attach is true. The constructor finds the list and its empty-state view by id, and
 * b returns the FrameLayout root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_mechanic_list (MechanicListFragment). */
public final class t {

    private final FrameLayout root;
    /** The mechanics, and what shows when there are none. */
    public final RecyclerView d_3;
    public final View b;

    private t(FrameLayout root) {
        this.root = root;
        d_3 = root.findViewById(R.id.mechanic_list_list_mechanics);
        b = root.findViewById(R.id.mechanic_list_txt_empty);
    }

    public static t c(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new t((FrameLayout) inflater.inflate(R.layout.fragment_mechanic_list, parent, attach));
    }

    public FrameLayout b() {
        return root;
    }
}
