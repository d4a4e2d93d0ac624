package com.microsoft.clarity.sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.super_app.model.Notification;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The user's notifications: title, text and time. */
public class r extends RecyclerView.Adapter<r.a> {

    private List<Notification> items = new ArrayList<>();
    private Function1<? super Notification, Unit> onOpen;

    public void D(List<Notification> notifications) {
        items = notifications != null ? notifications : new ArrayList<>();
    }

    /** Tapping a notification. */
    public void E(Function1<? super Notification, Unit> onOpen) {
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
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        Notification notification = items.get(position);
        holder.title.setText(notification.getTitle());
        holder.description.setText(notification.getDescription());
        holder.time.setText(notification.getJtime());
        holder.itemView.setOnClickListener(v -> {
            if (onOpen != null) {
                onOpen.invoke(notification);
            }
        });
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView time;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_notification_txt_title);
            description = view.findViewById(R.id.item_notification_txt_description);
            time = view.findViewById(R.id.item_notification_txt_time);
        }
    }
}
