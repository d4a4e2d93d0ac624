// Stand-in for Google Play services maps (not served here): a marker the stand-in map records.
package com.google.android.gms.maps.model;

/**
 * Only holds values; unlike the real marker, its title cannot change and it has no remove.
 */
public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private Object tag;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null)
            throw new IllegalArgumentException("Position of a marker must be set");
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
