/*
 * Shows support tickets as a list. D copies the given tickets into the adapter's own list, l
 * redraws every row, and onBindViewHolder fills one row from the ticket at its position. A tap on
 * a row goes to the listener set through E. D does not redraw by itself, so callers follow it with
 * l, and E must be called before any row can be tapped.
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
import shared.common.model.Ticket;

/** Support tickets: title, last message, time, open or closed, and the count of unread replies. */
public class w0 extends RecyclerView.Adapter<w0.a> {

    /** A tapped ticket. */
    public interface b {
        void s0(Ticket ticket);
    }

    /**
     * The adapter owns this copy, and D clears and refills it, so later adds or removes on the
     * caller's list do not reach the rows.
     */
    private final List<Ticket> tickets = new ArrayList<>();
    private b listener;

    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the tickets. */
    public void D(List<Ticket> tickets) {
        // A null argument leaves the list empty rather than failing.
        this.tickets.clear();
        if (tickets != null) {
            this.tickets.addAll(tickets);
        }
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Ticket ticket = tickets.get(position);
        holder.title.setText(ticket.getTitle());
        // A ticket with no last message shows an empty line.
        holder.lastMessage.setText(ticket.getLast_message() != null ? ticket.getLast_message().getText() : "");
        holder.time.setText(ticket.getLast_ts());
        holder.status.setText(ticket.getIs_closed() == 1 ? "بسته شد" : "باز است");
        // For 3 unseen replies the row shows 3 with its label; for 0 or less the next line hides
        // the label.
        holder.unseen.setText(ticket.getUnseen() + " پیام خوانده نشده");
        holder.unseen.setVisibility(ticket.getUnseen() > 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this row's ticket, so a tap reports the ticket bound here rather
        // than one looked up again by position.
        holder.itemView.setOnClickListener(v -> listener.s0(ticket));
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView lastMessage;
        final TextView time;
        final TextView status;
        final TextView unseen;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_ticket_txt_title);
            lastMessage = view.findViewById(R.id.item_ticket_txt_last_message);
            time = view.findViewById(R.id.item_ticket_txt_time);
            status = view.findViewById(R.id.item_ticket_txt_status);
            unseen = view.findViewById(R.id.item_ticket_txt_unseen);
        }
    }
}
