/*
 * Shows the cart's lines with name, vendor, count, line total and an install-service note, and
 * hands remove and vendor taps to a listener of type b. D replaces the lines without notifying, so
 * the screen calls l to redraw. The adapter never changes a line itself; a removal is only
 * reported to the listener.
 */
package com.microsoft.clarity.zd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.cart.CartProduct;

/** The cart's lines: name, vendor, count and price, with a remove button and the vendor's card. */
public class f extends RecyclerView.Adapter<f.a> {

    public interface b {
        /** The line's remove button was tapped. */
        void X(CartProduct product);

        /** The line's vendor was tapped: its vendor id. */
        void a0(int vendorId);
    }

    private final List<CartProduct> products = new ArrayList<>();
    private b listener;

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the lines. */
    public void D(List<CartProduct> products) {
        this.products.clear();
        this.products.addAll(products);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        CartProduct product = products.get(position);
        holder.name.setText(product.getName());
        holder.vendor.setText(product.getVendorName());
        holder.count.setText(product.getCount() + " عدد");
        // The line total is the unit price times the count, e.g. 120000 × 3 = 360000, shown as
        // 360,000 where the locale groups with commas.
        holder.price.setText(String.format("%,d تومان", product.getPrice() * product.getCount()));
        // The note shows only when getNeedInstall is non-zero, but its text is set on every bind
        // either way.
        holder.service.setVisibility(product.getNeedInstall() != 0 ? View.VISIBLE : View.GONE);
        // Only the part of the service time before the first ';' is shown, so "a;b" shows "a"; a
        // null service time leaves just the service type and a space.
        holder.service.setText(product.getServiceType() + " " + (product.getServiceTime() == null ? "" : product.getServiceTime().split(";")[0]));
        holder.remove.setOnClickListener(v -> listener.X(product));
        // Only the vendor id goes to the listener, not the whole line.
        holder.vendor.setOnClickListener(v -> listener.a0(product.getVendorId()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name, vendor, count, price, service;
        final View remove;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_cart_product_txt_name);
            vendor = view.findViewById(R.id.item_cart_product_txt_vendor);
            count = view.findViewById(R.id.item_cart_product_txt_count);
            price = view.findViewById(R.id.item_cart_product_txt_price);
            service = view.findViewById(R.id.item_cart_product_txt_service);
            remove = view.findViewById(R.id.item_cart_product_btn_remove);
        }
    }
}
