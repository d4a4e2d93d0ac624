package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_mechanic_comments (MechanicCommentsFragment). */
public final class r {

    private final FrameLayout root;
    /** The comments, and what shows when there are none. */
    public final RecyclerView b;
    public final View c_3;

    private r(FrameLayout root) {
        this.root = root;
        b = root.findViewById(R.id.mechanic_comments_list_comments);
        c_3 = root.findViewById(R.id.mechanic_comments_txt_empty);
    }

    public static r c(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new r((FrameLayout) inflater.inflate(R.layout.fragment_mechanic_comments, parent, attach));
    }

    public FrameLayout b() {
        return root;
    }
}
