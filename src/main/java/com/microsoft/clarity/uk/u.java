/*
 * Lists wallet transactions in a RecyclerView. D copies the given list, null meaning empty, but
 * does not redraw, so l must follow it. Each bind writes the operation, the date and a signed,
 * formatted amount whose sign and color come from the transaction type; a tap reports the
 * transaction to the listener set with E.
 */
package com.microsoft.clarity.uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Transaction;

/** The wallet's transactions: what, when and how much (money in green, out in red). */
public class u extends RecyclerView.Adapter<u.a> {

    /** A tapped transaction. */
    public interface b {
        void E(Transaction transaction);
    }

    /** Transaction types that take money out of the wallet. */
    public static final int TYPE_PURCHASE = 2;
    public static final int TYPE_WITHDRAW = 4;

    private final Context context;
    /**
     * The default-locale NumberFormat groups digits by the device locale, so 150000 prints as
     * 150,000 in an English locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();
    private final List<Transaction> transactions = new ArrayList<>();
    private b listener;

    public u(Context context) {
        this.context = context;
    }

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the transactions. */
    public void D(List<Transaction> transactions) {
        this.transactions.clear();
        if (transactions != null) {
            this.transactions.addAll(transactions);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Transaction transaction = transactions.get(position);
        // Only types 2 and 4 count as money out; every other type, including values not named
        // here, shows as money in.
        boolean out = transaction.getType() == TYPE_PURCHASE || transaction.getType() == TYPE_WITHDRAW;
        holder.operation.setText(transaction.getOperation());
        holder.date.setText(transaction.getCreated_at());
        // Example: type 2 with amount 150000 shows "- 150,000" and the currency word in wallet_out
        // color, while type 1 shows "+ 150,000" in wallet_in color.
        holder.amount.setText((out ? "- " : "+ ") + numberFormat.format(transaction.getAmount()) + " تومان");
        // The color is set on every bind, so a recycled row never keeps the other color.
        holder.amount.setTextColor(context.getResources().getColor(out ? R.color.wallet_out : R.color.wallet_in));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.E(transaction);
            }
        });
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView operation;
        final TextView date;
        final TextView amount;

        a(View view) {
            super(view);
            operation = view.findViewById(R.id.item_wallet_transaction_txt_operation);
            date = view.findViewById(R.id.item_wallet_transaction_txt_date);
            amount = view.findViewById(R.id.item_wallet_transaction_txt_amount);
        }
    }
}
