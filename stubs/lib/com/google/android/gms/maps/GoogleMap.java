// Stand-in for Google Play services maps (not served here): a map that draws nothing. It records
// its camera, markers, style and listeners; the camera moves at once and then reports idle, the
// map reports itself loaded right after a loaded callback is set, and a test "taps" it through
// performMapClick / performMarkerClick, which call the recorded listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition);
        handler.post(() -> {
            if (cameraIdleListener != null)
                cameraIdleListener.onCameraIdle();
        });
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null)
            handler.post(callback::onMapLoaded);
    }

    // Stand-in hooks (no such members on the real map): what a test reads and how it taps.

    public final MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public final void performMapClick(LatLng latLng) {
        if (mapClickListener != null)
            mapClickListener.onMapClick(latLng);
    }

    /** Without a listener, or when it returns false, the camera moves to the marker as the real map's default does. */
    public final void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }
}
