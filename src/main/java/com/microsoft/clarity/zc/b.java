/*
 * Lists a lottery's awards, each row showing its rank, title and text. E keeps a reference to the
 * caller's list, l redraws the rows, and F sets an optional tap callback. Rows are inflated with
 * the Context passed to the constructor.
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

import features.customers_club.model.Awards;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A lottery's awards: rank, title and text. */
public class b extends RecyclerView.Adapter<b.a> {

    private final Context context;
    /**
     * Points at the caller's own list after E, so changes the caller makes to that list show up
     * after l.
     */
    private List<Awards> items = new ArrayList<>();
    private Function1<? super Awards, Unit> onOpen;

    public b(Context context) {
        this.context = context;
    }

    public void E(List<Awards> awards) {
        // A null list becomes a new empty list, so getItemCount never dereferences null.
        items = awards != null ? awards : new ArrayList<>();
    }

    /** Tapping an award. */
    public void F(Function1<? super Awards, Unit> onOpen) {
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
        // Inflates with the stored Context rather than the parent's.
        return new a(LayoutInflater.from(context).inflate(R.layout.item_club_award, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Awards award = items.get(position);
        // The rank follows a fixed word, for example rank 2 gives that word followed by " 2".
        holder.rank.setText("جایزه " + award.getRank());
        holder.title.setText(award.getTitle());
        holder.text.setText(award.getText());
        holder.itemView.setOnClickListener(v -> {
            // The callback is optional; without F a tap does nothing.
            if (onOpen != null) {
                onOpen.invoke(award);
            }
        });
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;
        final TextView text;

        a(View view) {
            super(view);
            rank = view.findViewById(R.id.item_club_award_txt_rank);
            title = view.findViewById(R.id.item_club_award_txt_title);
            text = view.findViewById(R.id.item_club_award_txt_text);
        }
    }
}
