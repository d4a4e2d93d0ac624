/*
 * Binds the guild price list screen. The factory c inflates the layout with no parent, the
 * constructor finds the price list, its empty-state view and the back button by id, and b returns
 * the root.
 */
package com.microsoft.clarity.kd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_guild_service_prices (GuildServicePricesActivity). */
public final class g {

    private final LinearLayout root;
    /** The guild's prices, and what shows when there are none. */
    public final RecyclerView d_3;
    public final View e;
    /** Back. */
    public final View c_3;

    private g(LinearLayout root) {
        this.root = root;
        d_3 = root.findViewById(R.id.guild_prices_list_prices);
        e = root.findViewById(R.id.guild_prices_txt_empty);
        c_3 = root.findViewById(R.id.guild_prices_btn_back);
    }

    /**
     * The cast assumes the layout's root is a LinearLayout; any other root type throws
     * ClassCastException.
     */
    public static g c(LayoutInflater inflater) {
        return new g((LinearLayout) inflater.inflate(R.layout.activity_guild_service_prices, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
