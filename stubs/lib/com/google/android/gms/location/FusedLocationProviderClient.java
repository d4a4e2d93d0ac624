// Stand-in for Google Play services location (not served here): the device's position. It comes
// from the system property "kacharcar.location" as "lat,lng" (default 35.6997,51.3380, Azadi
// Square in Tehran); "none" means the device has no fix yet, so the last location is null.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    public static final String LOCATION_PROPERTY = "kacharcar.location";
    public static final String DEFAULT_LOCATION = "35.6997,51.3380";

    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        if (setting.equals("none"))
            return Task.forResult(null);
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return Task.forResult(location);
    }
}
