package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_points (the user's points and their history, PointActivity). */
public final class f {

    private final LinearLayout root;
    /** The current points and their card. */
    public final TextView i;
    public final View d;
    /** The history, and "no points yet" in its place. */
    public final RecyclerView g;
    public final View e;
    /** Back. */
    public final View c;

    private f(LinearLayout root) {
        this.root = root;
        i = root.findViewById(R.id.points_txt_current);
        d = root.findViewById(R.id.points_lay_current);
        g = root.findViewById(R.id.points_list_history);
        e = root.findViewById(R.id.points_txt_empty);
        c = root.findViewById(R.id.points_btn_back);
    }

    public static f c(LayoutInflater inflater) {
        return new f((LinearLayout) inflater.inflate(R.layout.activity_points, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
