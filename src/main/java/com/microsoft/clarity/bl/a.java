/*
 * Shows a list dialog. The constructor sets the title and colors from darkTheme, then attaches
 * OptionsAdapter, an inner class that reads the outer instance's items, selectedId and darkTheme
 * on every bind. The public constructor supplies a default title; the protected one lets
 * subclasses pass their own. Tapping a row passes that Cars to the subclass's L, then dismisses.
 */
package com.microsoft.clarity.bl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Cars;

/**
 * Picks one car brand from a list (the chosen one in bold); the pick goes to L and the dialog
 * closes. The model and type pickers (cl.a, dl.a) are the same list under another title.
 */
public abstract class a extends Dialog {

    private final Activity activity;
    private final List<Cars> items;
    private final int selectedId;
    private final boolean darkTheme;

    public a(Activity activity, List<Cars> items, int selectedId, boolean darkTheme) {
        this(activity, items, selectedId, darkTheme, "انتخاب برند");
    }

    protected a(Activity activity, List<Cars> items, int selectedId, boolean darkTheme, String title) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.selectedId = selectedId;
        this.darkTheme = darkTheme;
        // Window features must be requested before setContentView. The layout must be set before
        // the findViewById calls below, which would otherwise return null.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_option_picker);
        findViewById(R.id.car_option_picker_root).setBackgroundColor(color(darkTheme ? R.color.shared_dark_surface : R.color.white));
        TextView titleText = findViewById(R.id.car_option_picker_txt_title);
        titleText.setText(title);
        titleText.setTextColor(color(darkTheme ? R.color.white : R.color.black));
        RecyclerView list = findViewById(R.id.car_option_picker_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new OptionsAdapter());
    }

    /** The item picked. */
    public abstract void L(Cars items);

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    private class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is used; it keeps only the
            // row's root view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_option, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Cars item = items.get(position);
            // The top element of item_car_option must be a TextView, or this cast throws
            // ClassCastException.
            TextView name = (TextView) holder.itemView;
            boolean selected = item.getId() == selectedId;
            name.setText(item.getName());
            name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // Selection wins over theme: a selected row is accent-colored in both themes.
            // Otherwise, the dark theme gives white and the light theme gives black.
            name.setTextColor(color(selected ? R.color.colorAccent : darkTheme ? R.color.white : R.color.black));
            // Each bind replaces the row's listener, so a recycled row reports the item it was
            // last bound to.
            name.setOnClickListener(v -> {
                L(item);
                dismiss();
            });
        }
    }
}
