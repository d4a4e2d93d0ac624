package com.microsoft.clarity.cg;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Date picker of the Persian (Jalali) calendar: year, month and day pickers. It opens on the
 * given {year, month, day}, or on today, and hands the chosen {year, month, day} to the callback.
 */
public class b extends Dialog {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** How many years before and after today the year picker offers. */
    private static final int YEARS = 20;

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public b(Context context, String title, int[] initialDate, Function2<b, int[], Unit> onPicked) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        ((TextView) findViewById(R.id.dialog_date_picker_txt_title)).setText(title);
        year = findViewById(R.id.dialog_date_picker_np_year);
        month = findViewById(R.id.dialog_date_picker_np_month);
        day = findViewById(R.id.dialog_date_picker_np_day);

        Calendar now = Calendar.getInstance();
        int[] today = toJalali(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int[] date = initialDate != null && initialDate.length == 3 ? initialDate : today;
        year.setMinValue(Math.min(today[0] - YEARS, date[0]));
        year.setMaxValue(Math.max(today[0] + YEARS, date[0]));
        year.setWrapSelectorWheel(false);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(MONTHS);
        day.setMinValue(1);
        year.setValue(date[0]);
        month.setValue(date[1]);
        fitDays();
        day.setValue(date[2]);
        year.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        month.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());

        findViewById(R.id.dialog_date_picker_btn_ok).setOnClickListener(v ->
                onPicked.invoke(this, new int[] {year.getValue(), month.getValue(), day.getValue()}));
    }

    /** The day picker offers the days of the chosen month. */
    private void fitDays() {
        day.setMaxValue(monthLength(year.getValue(), month.getValue()));
    }

    /** Days in a month of the Persian calendar: 31 in the first six, 30 after, 29 in a common Esfand. */
    private static int monthLength(int jy, int jm) {
        if (jm <= 6) {
            return 31;
        }
        if (jm <= 11) {
            return 30;
        }
        return dayNumber(jy + 1, 1, 1) - dayNumber(jy, 1, 1) == 366 ? 30 : 29;
    }

    /** A Gregorian date as {year, month, day} of the Persian calendar. */
    private static int[] toJalali(int gy, int gm, int gd) {
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStart[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[] {jy, jm, jd};
    }

    /** Consecutive Persian days have consecutive numbers. */
    private static int dayNumber(int jy, int jm, int jd) {
        int y = jy + 1595;
        return 365 * y + (y / 33) * 8 + ((y % 33) + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
    }
}
