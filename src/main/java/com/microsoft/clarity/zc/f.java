/*
 * Lists lotteries with each row's title, draw date, the user's chances and a won or not-won line.
 * D keeps a reference to the caller's list, l redraws the rows, and E sets an optional tap
 * callback. Rows are inflated with the constructor's Context.
 */
package com.microsoft.clarity.zc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.customers_club.model.Lottery;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Ended lotteries the user took part in: title, draw date, their chances and whether they won. */
public class f extends RecyclerView.Adapter<f.a> {

    private final Context context;
    /**
     * Refers to the caller's list after D; it is not a copy.
     */
    private List<Lottery> items = new ArrayList<>();
    private Function1<? super Lottery, Unit> onOpen;

    public f(Context context) {
        this.context = context;
    }

    public void D(List<Lottery> lotteries) {
        // A null list becomes a new empty list, so the item count is 0.
        items = lotteries != null ? lotteries : new ArrayList<>();
    }

    /** Tapping a lottery. */
    public void E(Function1<? super Lottery, Unit> onOpen) {
        this.onOpen = onOpen;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_club_lottery, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Lottery lottery = items.get(position);
        holder.title.setText(lottery.getTitle());
        // The draw time is shown as returned, after a fixed label.
        holder.date.setText("تاریخ قرعه کشی: " + lottery.getLottery_time());
        // Shows 0 chances when customer details are null; for example, 3 chances shows the label
        // followed by 3.
        holder.chances.setText("شانس شما: " + (lottery.getCustomer_details() != null ? lottery.getCustomer_details().getChances_count() : 0));
        // The winning line needs both is_winner and a non-null award; a winner whose award is null
        // gets the not-won text.
        holder.result.setText(lottery.is_winner() && lottery.getAward() != null
                ? "برنده " + lottery.getAward().getTitle() + " شدید"
                : "برنده نشدید");
        holder.itemView.setOnClickListener(v -> {
            // The callback is optional; without E a tap does nothing.
            if (onOpen != null) {
                onOpen.invoke(lottery);
            }
        });
    }

    /**
     * Holds one lottery row's four text views.
     */
    public static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView chances;
        final TextView result;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_club_lottery_txt_title);
            date = view.findViewById(R.id.item_club_lottery_txt_date);
            chances = view.findViewById(R.id.item_club_lottery_txt_chances);
            result = view.findViewById(R.id.item_club_lottery_txt_result);
        }
    }
}
