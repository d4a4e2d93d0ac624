package com.microsoft.clarity.f3;

import java.util.UUID;

/**
 * Stand-in for the push SDK (a push service can't be had here): it only gives this device's id,
 * which the app sends at login, register and logout. One id per run of the app.
 */
public final class g {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private g() {
    }

    public static String h() {
        return DEVICE_ID;
    }
}
