package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.store.model.VendorItem;
import ir.zalredor.kacharcar.R;

/**
 * A limited product's vendors: the count is the single-vendor order's. Each row: the vendor's name (a tap opens the vendor),
 * its install text, contracts when it sells by instalments, the price per {@code unit}, and "add"
 * until the count is above 0, then + count -.
 */
public class x extends RecyclerView.Adapter<x.a> {

    public interface b {
        void b0(VendorItem item, int position);

        void P0(VendorItem item, int position);

        void W0(VendorItem item, int position);

        /** The vendor's page. */
        void f(VendorItem item, int position);

        /** The vendor's install text. */
        void i(VendorItem item, int position);

        /** The vendor's instalment contracts. */
        void e(VendorItem item);
    }

    private final String unit;
    private final List<VendorItem> items = new ArrayList<>();
    private b listener;

    public x(String unit) {
        this.unit = unit;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    public void D(List<VendorItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        VendorItem item = items.get(position);
        int count = item.getLimitedCount();
        holder.name.setText(item.getStore_name());
        holder.price.setText(NumberFormat.getInstance().format(item.getPrice()) + " تومان" + (unit == null ? "" : " / " + unit));
        holder.count.setText(String.valueOf(count));
        holder.add.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        holder.counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.contracts.setVisibility(item.getIs_installment() == 1 ? View.VISIBLE : View.GONE);
        holder.name.setOnClickListener(v -> listener.f(item, holder.getAdapterPosition()));
        holder.info.setOnClickListener(v -> listener.i(item, holder.getAdapterPosition()));
        holder.contracts.setOnClickListener(v -> listener.e(item));
        holder.add.setOnClickListener(v -> listener.b0(item, holder.getAdapterPosition()));
        holder.plus.setOnClickListener(v -> listener.P0(item, holder.getAdapterPosition()));
        holder.minus.setOnClickListener(v -> listener.W0(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name, price, count;
        final View info, contracts, add, plus, minus, counter;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_product_vendor_txt_name);
            price = view.findViewById(R.id.item_product_vendor_txt_price);
            count = view.findViewById(R.id.item_product_vendor_txt_count);
            info = view.findViewById(R.id.item_product_vendor_btn_info);
            contracts = view.findViewById(R.id.item_product_vendor_btn_contracts);
            add = view.findViewById(R.id.item_product_vendor_btn_add);
            plus = view.findViewById(R.id.item_product_vendor_btn_plus);
            minus = view.findViewById(R.id.item_product_vendor_btn_minus);
            counter = view.findViewById(R.id.item_product_vendor_layout_counter);
        }
    }
}
