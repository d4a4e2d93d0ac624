package com.microsoft.clarity.yh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import features.store.model.ProductSubmittedOrderItem;
import ir.zalredor.kacharcar.R;

/**
 * The items of a product order: name, variant, vendor, count and price, state, and the item's
 * actions. A delivered order (order status 3) offers a comment on each item not rated yet; an order
 * not cancelled offers a ticket to the item's vendor.
 */
public class c extends RecyclerView.Adapter<c.a> {

    /** The item's actions. */
    public interface b {
        /** Shows where the item is (its depot or its vendor). */
        void G0(ProductSubmittedOrderItem item);

        /** Comments on the item. */
        void Z(ProductSubmittedOrderItem item);

        /** A ticket to the item's vendor. */
        void K0(ProductSubmittedOrderItem item);

        /** The guarantee guide. */
        void C(ProductSubmittedOrderItem item);

        /** The upkeep guide. */
        void R(ProductSubmittedOrderItem item);

        /** The vendor's card. */
        void L0(ProductSubmittedOrderItem item);
    }

    /** Order states the rows depend on (the server's status codes). */
    public static final int STATUS_DELIVERED = 3;
    public static final int STATUS_CANCELLED = 5;

    private final NumberFormat numberFormat = NumberFormat.getInstance();
    private final List<ProductSubmittedOrderItem> items = new ArrayList<>();
    private int orderStatus;
    private b listener;

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the items, with the state of their order. */
    public void D(List<ProductSubmittedOrderItem> items, int orderStatus) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.orderStatus = orderStatus;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        ProductSubmittedOrderItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.variant.setText(item.getVariant_title());
        holder.variant.setVisibility(TextUtils.isEmpty(item.getVariant_title()) ? View.GONE : View.VISIBLE);
        holder.vendor.setText("فروشنده: " + item.getVendor_name());
        holder.countPrice.setText(item.getQnt() + " × " + numberFormat.format(item.getPrice()) + " تومان");
        holder.status.setText(item.getStatus_text());
        holder.location.setVisibility(item.getDepot_address() != null || item.getAddress() != null ? View.VISIBLE : View.GONE);
        holder.comment.setVisibility(orderStatus == STATUS_DELIVERED && item.getRated() == 0 ? View.VISIBLE : View.GONE);
        holder.vendorTicket.setVisibility(orderStatus != STATUS_CANCELLED ? View.VISIBLE : View.GONE);
        holder.vendor.setOnClickListener(v -> listener.L0(item));
        holder.location.setOnClickListener(v -> listener.G0(item));
        holder.comment.setOnClickListener(v -> listener.Z(item));
        holder.vendorTicket.setOnClickListener(v -> listener.K0(item));
        holder.guaranty.setOnClickListener(v -> listener.C(item));
        holder.maintenance.setOnClickListener(v -> listener.R(item));
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView variant;
        final TextView vendor;
        final TextView countPrice;
        final TextView status;
        final View location;
        final View comment;
        final View vendorTicket;
        final View guaranty;
        final View maintenance;

        a(View view) {
            super(view);
            name = view.findViewById(R.id.item_order_item_txt_name);
            variant = view.findViewById(R.id.item_order_item_txt_variant);
            vendor = view.findViewById(R.id.item_order_item_txt_vendor);
            countPrice = view.findViewById(R.id.item_order_item_txt_count_price);
            status = view.findViewById(R.id.item_order_item_txt_status);
            location = view.findViewById(R.id.item_order_item_btn_location);
            comment = view.findViewById(R.id.item_order_item_btn_comment);
            vendorTicket = view.findViewById(R.id.item_order_item_btn_vendor_ticket);
            guaranty = view.findViewById(R.id.item_order_item_btn_guaranty);
            maintenance = view.findViewById(R.id.item_order_item_btn_maintenance);
        }
    }
}
