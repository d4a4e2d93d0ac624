package shared.common.model;

import java.io.Serializable;

/**
 * A point picked on the map. Serializable: it travels in the PICKED_LOCATION extra. name is
 * the place's label and may stay null.
 */
public class PickedLocation implements Serializable {
    private double lat;
    private double lng;
    private String name;

    public PickedLocation() {
    }

    public PickedLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }
}
