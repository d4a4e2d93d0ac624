package com.microsoft.clarity.calendar;

/** A day of the Jalali (Persian) calendar, with its place in the epoch (days since 1970-01-01). */
public class PersianDate {

    private final int year;
    private final int month;
    private final int day;
    private final long epochDay;

    PersianDate(int year, int month, int day, long epochDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.epochDay = epochDay;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public long getEpochDay() {
        return epochDay;
    }
}
