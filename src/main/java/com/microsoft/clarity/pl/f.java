package com.microsoft.clarity.pl;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/** Map camera helper. */
public class f {

    /**
     * Centres the map on the target at the given zoom, animated or at once. Does nothing while the
     * map is not ready yet (null).
     */
    public static void a(GoogleMap map, boolean animate, LatLng target, int zoom) {
        if (map == null || target == null)
            return;
        if (animate)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        else
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }
}
