package com.microsoft.clarity.pl;

import android.os.SystemClock;

/**
 * Press back twice to leave: {@link #b()} takes a press (returns true) unless the one before it
 * came within the last two seconds.
 */
public class j {

    private static final long WINDOW_MILLIS = 2000;

    private long lastPress = -WINDOW_MILLIS - 1;

    public static j a() {
        return new j();
    }

    /** True when this press is the first of two: the caller then stays. */
    public boolean b() {
        long now = SystemClock.uptimeMillis();
        boolean first = now - lastPress > WINDOW_MILLIS;
        lastPress = now;
        return first;
    }
}
