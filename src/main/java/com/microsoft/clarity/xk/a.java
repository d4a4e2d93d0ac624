/*
 * Inflates the wallet screen's layout once and keeps each of its views in a public field, so the
 * screen reads them without repeated lookups. The factory inflates and binds in one step; b()
 * returns the root for the caller to attach to the window.
 */
package com.microsoft.clarity.xk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_wallet (WalletActivity). */
public final class a {

    private final LinearLayout root;
    /** The balance and the gift credit. */
    public final TextView z;
    public final TextView A;
    /** The transactions, and what shows when there are none. */
    public final RecyclerView w;
    public final View p;
    /** Recharge and withdraw: button, icon, label. */
    public final View n;
    public final ImageView j;
    public final TextView B;
    public final View s;
    public final ImageView k;
    public final TextView C;
    /** Loading, the filter bar, the content. */
    public final View u;
    public final View t;
    public final View b;
    /** Back, category, sort. */
    public final View c;
    public final View d;
    public final View F;
    /** The balance cards. */
    public final View h;
    public final View i;

    /**
     * Each view is looked up once from the root; an id absent from the layout leaves its field
     * null rather than failing here.
     */
    private a(LinearLayout root) {
        this.root = root;
        z = root.findViewById(R.id.wallet_txt_balance);
        A = root.findViewById(R.id.wallet_txt_credit);
        w = root.findViewById(R.id.wallet_list_transactions);
        p = root.findViewById(R.id.wallet_txt_empty);
        n = root.findViewById(R.id.wallet_btn_recharge);
        j = root.findViewById(R.id.wallet_img_recharge);
        B = root.findViewById(R.id.wallet_txt_recharge);
        s = root.findViewById(R.id.wallet_btn_withdraw);
        k = root.findViewById(R.id.wallet_img_withdraw);
        C = root.findViewById(R.id.wallet_txt_withdraw);
        u = root.findViewById(R.id.wallet_progress);
        t = root.findViewById(R.id.wallet_lay_filters);
        b = root.findViewById(R.id.wallet_lay_content);
        c = root.findViewById(R.id.wallet_btn_back);
        d = root.findViewById(R.id.wallet_btn_category);
        F = root.findViewById(R.id.wallet_btn_sort);
        h = root.findViewById(R.id.wallet_lay_balance);
        i = root.findViewById(R.id.wallet_lay_credit);
    }

    public static a c(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout parameters apply only once
        // the caller attaches it. The layout's root must be a LinearLayout, or the cast throws.
        return new a((LinearLayout) inflater.inflate(R.layout.activity_wallet, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
