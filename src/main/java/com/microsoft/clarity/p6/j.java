/*
 * Inflates the lottery-history layout and looks up its views once, keeping them in final fields
 * for the fragment to fill. c() inflates without attaching, adds the view to the parent itself
 * when asked, then hands the root to the constructor; b() returns that same root.
 */
package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_lottery_history (my lotteries, LotteryHistoryFragment). */
public final class j {

    private final FrameLayout root;
    /** The current lottery's card: title, description, my points and chances, days and hh : mm : ss left. */
    public final View b;
    /**
     * Title, description, points, chances, days left and time left, in that field order, as the
     * constructor binds them.
     */
    public final TextView p;
    public final TextView o;
    public final TextView s;
    public final TextView l;
    public final TextView n;
    public final TextView r;
    /** The ended lotteries. */
    public final RecyclerView k;
    /** Loading. */
    public final View j;

    private j(FrameLayout root) {
        this.root = root;
        b = root.findViewById(R.id.lottery_history_lay_current);
        p = root.findViewById(R.id.lottery_history_txt_title);
        o = root.findViewById(R.id.lottery_history_txt_description);
        s = root.findViewById(R.id.lottery_history_txt_points);
        l = root.findViewById(R.id.lottery_history_txt_chances);
        n = root.findViewById(R.id.lottery_history_txt_days);
        r = root.findViewById(R.id.lottery_history_txt_time);
        k = root.findViewById(R.id.lottery_history_list_expired);
        j = root.findViewById(R.id.lottery_history_progress);
    }

    public static j c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the FrameLayout cast below needs; the parent still supplies the layout params.
        View view = inflater.inflate(R.layout.fragment_lottery_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new j((FrameLayout) view);
    }

    public FrameLayout b() {
        return root;
    }
}
