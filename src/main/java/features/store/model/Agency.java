/*
 * Carries one agency's id, name, address, phone and map position as plain fields with a getter and
 * setter each. It has only the default constructor, so every field is 0 or null until its setter
 * runs.
 */
package features.store.model;

/**
 * A delivery agency the order can be picked up from.
 */
public class Agency {
    private int id;
    private String name;
    private String address;
    private String phone;
    /**
     * lat and lng together form the map point; an unset pair reads as 0, 0.
     */
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
