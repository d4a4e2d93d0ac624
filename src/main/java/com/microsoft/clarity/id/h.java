package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.service.model.Service;
import ir.zalredor.kacharcar.R;

/**
 * The emergency services, to pick one: a picked "roadsideCar" service opens its "roadside"
 * sub-services below it, to pick one of those too. Until something is picked the selection is
 * the default service. With the flag, each service that can be asked for shows its price.
 */
public class h extends RecyclerView.Adapter<h.a> {

    private final boolean showPrice;
    private final List<Service> services = new ArrayList<>();
    /** The rows: the services, and the sub-services of the picked one after it. */
    private final List<Service> rows = new ArrayList<>();
    private final List<Boolean> subRows = new ArrayList<>();
    private Service none = new Service();
    private Service selected = none;
    private Service selectedSub = none;

    public h(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void F(List<Service> items) {
        services.clear();
        services.addAll(items);
        rebuild();
    }

    /** The default service: the selection before any pick. */
    public void G(Service service) {
        none = service;
        selected = service;
        selectedSub = service;
        rebuild();
    }

    /** The service picked. */
    public Service A() {
        return selected;
    }

    /** The sub-service picked. */
    public Service C() {
        return selectedSub;
    }

    public void l() {
        notifyDataSetChanged();
    }

    private void rebuild() {
        rows.clear();
        subRows.clear();
        for (Service service : services) {
            rows.add(service);
            subRows.add(false);
            if (service == selected) {
                for (Service sub : service.getServices()) {
                    rows.add(sub);
                    subRows.add(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Service service = rows.get(position);
        boolean sub = subRows.get(position);
        holder.title.setText(service.getTitle());
        holder.price.setText(NumberFormat.getInstance().format(Long.parseLong(service.getPrice().isEmpty() ? "0" : service.getPrice())) + " تومان");
        holder.price.setVisibility(showPrice && !"roadsideCar".equals(service.getType()) ? View.VISIBLE : View.GONE);
        int pad = (int) (12 * holder.itemView.getResources().getDisplayMetrics().density);
        holder.itemView.setPaddingRelative(sub ? 3 * pad : pad, pad, pad, pad);
        holder.itemView.setBackgroundResource(service == selected || service == selectedSub
                ? R.color.emergency_selected : R.color.emergency_card);
        holder.itemView.setOnClickListener(v -> {
            if (sub) {
                selectedSub = service;
            } else {
                selected = service;
                selectedSub = none;
                rebuild();
            }
            notifyDataSetChanged();
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_emergency_service_txt_title);
            price = view.findViewById(R.id.item_emergency_service_txt_price);
        }
    }
}
