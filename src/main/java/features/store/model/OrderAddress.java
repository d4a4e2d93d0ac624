package features.store.model;

import java.io.Serializable;

/**
 * The delivery address of an ordered item, as a map point. Serializable because
 * ProductSubmittedOrderItem holds one.
 */
public class OrderAddress implements Serializable {
    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
