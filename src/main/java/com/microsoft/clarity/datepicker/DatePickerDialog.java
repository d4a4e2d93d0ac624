/*
 * Lists every Jalali day of the builder's year range as a tappable row and passes the tapped date
 * to the listener. Builder.with starts the range at the current Jalali year in Tehran, and
 * setYearRange replaces both ends. The constructor walks each year from the epoch day of its 1
 * Farvardin and converts every day back through PersianCalendar.of(LocalDate) to get its month and
 * day. setListener may be called after construction, because the listener is read only when a row
 * is tapped.
 */
package com.microsoft.clarity.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microsoft.clarity.calendar.PersianCalendar;
import com.microsoft.clarity.calendar.PersianDate;

import ir.zalredor.kacharcar.R;

/**
 * Picks a Jalali date among the days of the builder's year range, listed day by day; the day
 * tapped goes to the listener, which closes the dialog when it accepts the day.
 */
public class DatePickerDialog extends Dialog {

    /** A day was tapped. */
    public interface DateSelectListener {
        void onDateSelected(PersianDate date, DatePickerDialog dialog);
    }

    /** The dialog's settings. */
    public static class Builder {
        private final Context context;
        private int firstYear;
        private int lastYear;

        private Builder(Context context) {
            this.context = context;
            // Without a setYearRange call the dialog lists only the current year, 365 or 366 rows.
            firstYear = PersianCalendar.now().getYear();
            lastYear = firstYear;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder setYearRange(int firstYear, int lastYear) {
            this.firstYear = firstYear;
            this.lastYear = lastYear;
            return this;
        }
    }

    private DateSelectListener listener;

    public DatePickerDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service_picker);
        ((TextView) findViewById(R.id.dialog_service_picker_txt_title)).setText("تاریخ تحویل سفارش");
        LinearLayout items = findViewById(R.id.dialog_service_picker_lay_items);
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // A range with firstYear above lastYear adds no rows; all rows are built at once, so each
        // extra year adds about 365 views.
        for (int year = builder.firstYear; year <= builder.lastYear; year++) {
            long first = PersianCalendar.of(year, 1, 1).getEpochDay();
            for (int n = 0; n < PersianCalendar.lengthOfYear(year); n++) {
                // Converting back from the epoch day gives the month and day. For example, n = 186
                // is dayOfYear 186 in of(LocalDate): month (186 − 186) / 30 + 7 = 7, day 1, shown
                // as year/7/1.
                PersianDate date = PersianCalendar.of(java.time.LocalDate.ofEpochDay(first + n));
                TextView item = (TextView) inflater.inflate(R.layout.item_service_picker, items, false);
                item.setText(date.getYear() + "/" + date.getMonth() + "/" + date.getDay());
                item.setOnClickListener(v -> {
                    // A tap before setListener is called is ignored.
                    if (listener != null) {
                        listener.onDateSelected(date, this);
                    }
                });
                items.addView(item);
            }
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }
}
