/*
 * Lists the amounts of an installment plan as text chips, numbered from 1 by position; C replaces
 * the list and redraws it in one call.
 */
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

import ir.zalredor.kacharcar.R;

/** The installments of a plan, one row each: "قسط n: amount". */
public class b extends RecyclerView.Adapter<b.a> {

    private final List<Integer> amounts = new ArrayList<>();

    /** Shows the amounts of a plan. */
    public void C(List<Integer> amounts) {
        this.amounts.clear();
        // A null list clears the rows.
        if (amounts != null) {
            this.amounts.addAll(amounts);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        // The number is position plus one, so the first amount is installment 1;
        // NumberFormat.getInstance groups by the device's default locale, e.g. 1500000 becomes
        // 1,500,000 in an English locale.
        holder.text.setText("قسط " + (position + 1) + ": " + NumberFormat.getInstance().format(amounts.get(position)) + " تومان");
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView text;

        a(View view) {
            super(view);
            text = view.findViewById(R.id.item_store_chip_txt_name);
        }
    }
}
