package com.microsoft.clarity.id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/** The problems of a service order, one text a row, numbered when the flag is set. */
public class r extends RecyclerView.Adapter<r.a> {

    private final boolean numbered;
    private final List<Object> problems = new ArrayList<>();

    public r(boolean numbered) {
        this.numbered = numbered;
    }

    /** The first list. */
    public void F(List<?> items) {
        problems.clear();
        problems.addAll(items);
    }

    /** Replaces the list. */
    public void E(List<String> items) {
        F(items);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        String problem = String.valueOf(problems.get(position));
        holder.title.setText(numbered ? (position + 1) + ". " + problem : "• " + problem);
    }

    static class a extends RecyclerView.ViewHolder {
        final TextView title;

        a(View view) {
            super(view);
            title = view.findViewById(R.id.item_service_problem_txt_title);
        }
    }
}
