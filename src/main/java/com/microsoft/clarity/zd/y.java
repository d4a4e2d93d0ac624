/*
 * Shows a ticket's conversation. A copies the messages into the adapter's own list, l redraws the
 * rows, and onBindViewHolder labels and colours each row by whether the customer wrote it. A does
 * not redraw by itself, so callers follow it with l.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.TicketMessage;

/** A ticket's messages: who wrote it (the customer or support), the text and the time, each side in its own colour. */
public class y extends RecyclerView.Adapter<y.a> {

    /**
     * Kept from construction only to resolve the two row colours in onBindViewHolder.
     */
    private final Context context;
    private final List<TicketMessage> messages = new ArrayList<>();

    public y(Context context) {
        this.context = context;
    }

    /** Replaces the messages. */
    public void A(List<TicketMessage> messages) {
        // A null argument clears the list and leaves it empty.
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        TicketMessage message = messages.get(position);
        // Only is_customer equal to 1 counts as the customer's message; any other value, such as 0
        // or 2, is shown as support.
        boolean mine = message.getIs_customer() == 1;
        holder.sender.setText(mine ? "شما" : "پشتیبانی");
        holder.text.setText(message.getText());
        holder.time.setText(message.getCreated_at());
        // The colour is set on every bind, for both sides, because a recycled row may still carry
        // the other side's colour.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                mine ? R.color.ticket_customer_message : R.color.ticket_support_message));
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView sender;
        final TextView text;
        final TextView time;

        a(View view) {
            super(view);
            sender = view.findViewById(R.id.item_ticket_message_txt_sender);
            text = view.findViewById(R.id.item_ticket_message_txt_text);
            time = view.findViewById(R.id.item_ticket_message_txt_time);
        }
    }
}
