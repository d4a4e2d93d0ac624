/*
 * Shows cars in a grid, each cell with a picture and the name from getCar, and hands a tapped car
 * to a listener of type c. B appends a page without notifying, so callers follow it with l to
 * redraw the grid.
 */
package com.microsoft.clarity.zd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import features.store.model.Car;
import ir.zalredor.kacharcar.R;

/** The cars to shop by, in a grid: picture and name; a tapped car goes to the listener. */
public class e extends RecyclerView.Adapter<e.a> {

    /** A tapped car. */
    public interface c {
        void N(Car car);
    }

    private final Context context;
    private final List<Car> cars = new ArrayList<>();
    private c listener;

    /** spacing: the grid spacing the screen uses (its item decoration does the spacing). */
    public e(Context context, int spacing) {
        this.context = context;
    }

    /**
     * Must be set before any cell is tapped, as the click lambda calls it directly.
     */
    public void C(c listener) {
        this.listener = listener;
    }

    /** Appends a page of cars. */
    public void B(List<Car> cars) {
        // Earlier pages stay; nothing here removes cars, so the grid only grows.
        this.cars.addAll(cars);
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Car car = cars.get(position);
        holder.name.setText(car.getCar());
        // Glide loads with the adapter's context and shows the placeholder until the image
        // arrives.
        Glide.with(context).load(car.getImage()).placeholder(R.drawable.store_placeholder).into(holder.image);
        // The lambda captures the car at this position, so a recycled holder gets a fresh lambda
        // on each bind.
        holder.itemView.setOnClickListener(v -> listener.N(car));
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_car_img);
            name = view.findViewById(R.id.item_car_txt_name);
        }
    }
}
