package com.microsoft.clarity.calendar;

import java.time.LocalDate;
import java.time.ZoneId;

/** Jalali (Persian) dates: today in Tehran, and the conversion from and to the Gregorian calendar. */
public final class PersianCalendar {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097,
            2192, 2262, 2324, 2394, 2456, 3178};

    private PersianCalendar() {
    }

    /** Today in Tehran. */
    public static PersianDate now() {
        return of(LocalDate.now(ZoneId.of("Asia/Tehran")));
    }

    /** The Jalali date of a Gregorian day. */
    public static PersianDate of(LocalDate date) {
        long epochDay = date.toEpochDay();
        int jy = date.getYear() - 621;
        long farvardin1 = firstOfYear(jy);
        if (epochDay < farvardin1) {
            jy--;
            farvardin1 = firstOfYear(jy);
        }
        int dayOfYear = (int) (epochDay - farvardin1);
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        return new PersianDate(jy, month, day, epochDay);
    }

    /** The Jalali date of a Jalali year, month and day. */
    public static PersianDate of(int year, int month, int day) {
        int dayOfYear = month <= 6 ? (month - 1) * 31 + day - 1 : 186 + (month - 7) * 30 + day - 1;
        return new PersianDate(year, month, day, firstOfYear(year) + dayOfYear);
    }

    /** The length of a Jalali year in days. */
    public static int lengthOfYear(int year) {
        return (int) (firstOfYear(year + 1) - firstOfYear(year));
    }

    /** The epoch day of 1 Farvardin of a Jalali year (the Borkowski arithmetic). */
    private static long firstOfYear(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int k = 1; k < BREAKS.length; k++) {
            int jm = BREAKS[k];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ++;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        return LocalDate.of(gy, 3, march).toEpochDay();
    }
}
