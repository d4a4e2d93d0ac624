/*
 * Rows of mechanics, each with a Glide-loaded image, the name, the type label from typeText, a
 * comma-joined list of service titles and the rate. E swaps the list and F sets the click
 * callback; both are read at bind and tap time. typeText is static and public and needs no adapter
 * instance.
 */
package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.service.model.Mechanic;
import features.service.model.Service;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The mechanics list: picture, name, service type, services and rate; a tap goes to the callback. */
public class m extends RecyclerView.Adapter<m.a> {

    private List<Mechanic> items = new ArrayList<>();
    /**
     * A Kotlin function value; while it is null, a tap does nothing.
     */
    private Function1<Mechanic, Unit> onClick;

    public void E(List<Mechanic> mechanics) {
        items = mechanics;
    }

    public void F(Function1<Mechanic, Unit> onClick) {
        this.onClick = onClick;
    }

    /** The service type as the screens show it. */
    public static String typeText(String type) {
        // The three known codes map to the labels fixed, mobile, and mobile-and-fixed; any other
        // code gives an empty string.
        switch (type) {
            case "static":
                return "ثابت";
            case "dynamic":
                return "سیار";
            case "both":
                return "سیار و ثابت";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mechanic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Mechanic mechanic = items.get(position);
        StringBuilder services = new StringBuilder();
        for (Service service : mechanic.getServices()) {
            // The Persian comma goes between titles, never before the first: titles A, B, C give
            // "A، B، C".
            services.append(services.length() == 0 ? "" : "، ").append(service.getTitle());
        }
        // Loading into the ImageView ties the request to that view, so a rebound holder's new load
        // replaces the earlier one. ic_clock shows until the image arrives.
        Glide.with(holder.image).load(mechanic.getImage()).placeholder(R.drawable.ic_clock).into(holder.image);
        holder.name.setText(mechanic.getName());
        holder.type.setText(typeText(mechanic.getType()));
        holder.services.setText(services);
        // A star is put before the rate as given.
        holder.rate.setText("★ " + mechanic.getRate());
        holder.itemView.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.invoke(mechanic);
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView type;
        final TextView services;
        final TextView rate;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_mechanic_list_img_image);
            name = view.findViewById(R.id.item_mechanic_list_txt_name);
            type = view.findViewById(R.id.item_mechanic_list_txt_type);
            services = view.findViewById(R.id.item_mechanic_list_txt_services);
            rate = view.findViewById(R.id.item_mechanic_list_txt_rate);
        }
    }
}
