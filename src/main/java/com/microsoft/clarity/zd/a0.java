/*
 * Shows the customer's cars, each row with a picture, a name and a brand, and hands taps to a
 * listener of type b. The screen fills the list with D and then calls l to redraw, because D
 * itself does not notify the RecyclerView. The mode given at construction decides for every row
 * whether the delete button shows.
 */
package com.microsoft.clarity.zd;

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

import ir.zalredor.kacharcar.R;
import shared.common.model.Cars;

/** The customer's cars: picture, name and brand; in mode {@link #MODE_EDIT} each row can be deleted. */
public class a0 extends RecyclerView.Adapter<a0.a> {

    /** A tapped car, or its delete button. */
    public interface b {
        /**
         * Called for a tap anywhere on the row.
         */
        void A0(Cars car);

        /**
         * Called for the row's delete button, which shows only in MODE_EDIT.
         */
        void X0(Cars car);
    }

    /** Rows with a delete button. */
    public static final int MODE_EDIT = 1;

    private final int mode;
    private final List<Cars> cars = new ArrayList<>();
    private b listener;

    /**
     * Any mode other than MODE_EDIT hides the delete button on every row.
     */
    public a0(int mode) {
        this.mode = mode;
    }

    /**
     * Must be set before any row is tapped, since the click lambdas call the listener directly.
     */
    public void E(b listener) {
        this.listener = listener;
    }

    /** Replaces the cars. */
    public void D(List<Cars> cars) {
        this.cars.clear();
        // A null list leaves the adapter empty.
        if (cars != null) {
            this.cars.addAll(cars);
        }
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
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        Cars car = cars.get(position);
        // Falls back to getName when getCar_name is null, so a car without that name still gets a
        // label.
        holder.name.setText(car.getCar_name() != null ? car.getCar_name() : car.getName());
        holder.brand.setText(car.getBrand_name());
        Glide.with(holder.image).load(car.getImage()).placeholder(R.drawable.ic_car_outline).into(holder.image);
        holder.delete.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> listener.X0(car));
        holder.itemView.setOnClickListener(v -> listener.A0(car));
    }

    static class a extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView brand;
        final View delete;

        a(View view) {
            super(view);
            image = view.findViewById(R.id.item_my_car_img);
            name = view.findViewById(R.id.item_my_car_txt_name);
            brand = view.findViewById(R.id.item_my_car_txt_brand);
            delete = view.findViewById(R.id.item_my_car_btn_delete);
        }
    }
}
