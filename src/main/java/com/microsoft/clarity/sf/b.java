/*
 * Binds each reminder field to a row and writes number edits back into the same field objects, so
 * the list returned by A is always the form's current data. onBindViewHolder picks date or number
 * views by the field's type and wires the date taps to the constructor's callback and the info
 * taps to two optional listeners. Each holder's watchers copy typed text into whichever field it
 * shows; that field is cleared while the views are filled and set last, so text written by binding
 * never counts as an edit.
 */
package com.microsoft.clarity.sf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import features.super_app.model.CarReminderField;
import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The editable reminder fields of AddReminderActivity. A field of the date type shows its two
 * values as dates that open the screen's date picker (onDate(isFuture, field)); any other type
 * has two number inputs that write straight into the item's old_value / future_value (an empty
 * input is null). The items are the screen's own objects, edited in place.
 */
public class b extends RecyclerView.Adapter<b.a> {

    /** The field type whose values are dates. */
    public static final int TYPE_DATE = 2;

    /**
     * Called with no null check on every date tap, so the constructor needs a listener; the
     * Boolean is true for the future value.
     */
    private final Function2<Boolean, Object, Unit> onDate;
    private Function1<CarReminderField, Unit> onDateInfo;
    private Function1<CarReminderField, Unit> onNumberInfo;
    /**
     * Held by reference, not copied: the caller's list and its field objects are the ones edited.
     */
    private List<CarReminderField> items = new ArrayList<>();

    public b(Function2<Boolean, Object, Unit> onDate) {
        this.onDate = onDate;
    }

    /** The live items. */
    public List<CarReminderField> A() {
        return items;
    }

    public void E(List<CarReminderField> fields) {
        // Does not notify; the caller refreshes the adapter after replacing the list.
        items = fields;
    }

    /** The info button of a date field. */
    public void F(Function1<CarReminderField, Unit> listener) {
        onDateInfo = listener;
    }

    /** The info button of a number field. */
    public void G(Function1<CarReminderField, Unit> listener) {
        onNumberInfo = listener;
    }

    /** The position of the field with this id, or -1. */
    public int z(int fieldId) {
        // Linear scan that returns the first match; e.g. ids [4, 7, 7] with fieldId 7 give 1, and
        // an id not present gives -1.
        for (int k = 0; k < items.size(); k++) {
            if (items.get(k).getId() == fieldId) {
                return k;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder_field, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        CarReminderField field = items.get(position);
        boolean date = field.getType() == TYPE_DATE;
        // Cleared first because setText on the number inputs fires the watchers; with the old item
        // still set, a recycled holder would copy the new field's values into the field it showed
        // before.
        holder.item = null;
        holder.key.setText(field.getKey());
        holder.futureKey.setText(field.getFuture_key());
        holder.oldNumber.setVisibility(date ? View.GONE : View.VISIBLE);
        holder.futureNumber.setVisibility(date ? View.GONE : View.VISIBLE);
        holder.oldDate.setVisibility(date ? View.VISIBLE : View.GONE);
        holder.futureDate.setVisibility(date ? View.VISIBLE : View.GONE);
        if (date) {
            // Date rows never call setText on the hidden number inputs, so their watchers stay
            // quiet for these fields.
            show(holder.oldDate, field.getOld_value(), field.getPlaceholder());
            show(holder.futureDate, field.getFuture_value(), field.getFuture_placeholder());
            // Each click captures this row's field, so the callback gets the object itself to
            // update in place.
            holder.oldDate.setOnClickListener(v -> onDate.invoke(false, field));
            holder.futureDate.setOnClickListener(v -> onDate.invoke(true, field));
        } else {
            holder.oldNumber.setText(field.getOld_value());
            holder.oldNumber.setHint(field.getPlaceholder());
            holder.futureNumber.setText(field.getFuture_value());
            holder.futureNumber.setHint(field.getFuture_placeholder());
        }
        holder.info.setOnClickListener(v -> {
            // Chosen at click time, so a listener set after binding still applies; with none set
            // the tap does nothing.
            Function1<CarReminderField, Unit> listener = date ? onDateInfo : onNumberInfo;
            if (listener != null) {
                listener.invoke(field);
            }
        });
        // Set last so only edits made after binding reach the field.
        holder.item = field;
    }

    private static void show(TextView view, String value, String placeholder) {
        view.setText(value);
        view.setHint(placeholder);
    }

    private static String valueOf(Editable text) {
        // An input with no characters stores null, so a cleared value is null in the field rather
        // than an empty string.
        return text.length() == 0 ? null : text.toString();
    }

    public static class a extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView futureKey;
        final TextView info;
        final EditText oldNumber;
        final EditText futureNumber;
        final TextView oldDate;
        final TextView futureDate;
        /** The field being shown; null while the views are being filled. */
        CarReminderField item;

        a(View view) {
            super(view);
            key = view.findViewById(R.id.item_reminder_field_txt_key);
            futureKey = view.findViewById(R.id.item_reminder_field_txt_future_key);
            info = view.findViewById(R.id.item_reminder_field_txt_info);
            oldNumber = view.findViewById(R.id.item_reminder_field_edt_old);
            futureNumber = view.findViewById(R.id.item_reminder_field_edt_future);
            oldDate = view.findViewById(R.id.item_reminder_field_txt_old_date);
            futureDate = view.findViewById(R.id.item_reminder_field_txt_future_date);
            // Added once per holder; they read item when the text changes, so they follow whatever
            // field the holder is bound to.
            oldNumber.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    if (item != null) {
                        item.setOld_value(valueOf(text));
                    }
                }
            });
            futureNumber.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    if (item != null) {
                        item.setFuture_value(valueOf(text));
                    }
                }
            });
        }
    }

    /**
     * Leaves only afterTextChanged to implement, the single callback the watchers use.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
