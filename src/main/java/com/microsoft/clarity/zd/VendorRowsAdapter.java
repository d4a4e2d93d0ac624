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
 * A product's vendors, shared by {@link x} (a limited product's) and {@link y0} (the cart's), which
 * tell the count and take add, + and - on their own listeners. Each row: the vendor's name (a tap
 * opens the vendor), its install text, contracts when it sells by instalments, the price per
 * {@code unit}, and "add" until the count is above 0, then + count -.
 */
public abstract class VendorRowsAdapter<L extends VendorRowsAdapter.Clicks> extends RecyclerView.Adapter<VendorRowsAdapter.a> {

    /** The row's taps that both listeners share. */
    public interface Clicks {
        /** The vendor's page. */
        void f(VendorItem item, int position);

        /** The vendor's install text. */
        void i(VendorItem item, int position);

        /** The vendor's instalment contracts. */
        void e(VendorItem item);
    }

    private final String unit;
    private final List<VendorItem> items = new ArrayList<>();
    protected L listener;

    VendorRowsAdapter(String unit) {
        this.unit = unit;
    }

    abstract int count(VendorItem item);

    abstract void add(VendorItem item, int position);

    abstract void plus(VendorItem item, int position);

    abstract void minus(VendorItem item, int position);

    public void E(L listener) {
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
        int count = count(item);
        holder.name.setText(item.getStore_name());
        holder.price.setText(NumberFormat.getInstance().format(item.getPrice()) + " تومان" + (unit == null ? "" : " / " + unit));
        holder.count.setText(String.valueOf(count));
        holder.add.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        holder.counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.contracts.setVisibility(item.getIs_installment() == 1 ? View.VISIBLE : View.GONE);
        holder.name.setOnClickListener(v -> listener.f(item, holder.getAdapterPosition()));
        holder.info.setOnClickListener(v -> listener.i(item, holder.getAdapterPosition()));
        holder.contracts.setOnClickListener(v -> listener.e(item));
        holder.add.setOnClickListener(v -> add(item, holder.getAdapterPosition()));
        holder.plus.setOnClickListener(v -> plus(item, holder.getAdapterPosition()));
        holder.minus.setOnClickListener(v -> minus(item, holder.getAdapterPosition()));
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
