/*
 * Holds a saved address as plain fields, each with a getter and setter; nothing is checked or
 * derived, so each value is whatever was last set or deserialized.
 */
package shared.common.model;

import java.io.Serializable;

/**
 * A saved address. Serializable: it travels in the ADDRESS extra. lat and lng are doubles and
 * read 0 until set; city_name comes from the server and has no setter.
 */
public class Address implements Serializable {
    private int id;
    private String title;
    /**
     * address is the address text itself, apart from title; this and the other String fields stay
     * null until set.
     */
    private String address;
    /**
     * Field names are part of the Java serialized form, so renaming one breaks reading objects
     * written earlier.
     */
    private String address_phone;
    private double lat;
    private double lng;
    /**
     * city_id and id are ints, so they read 0 when never set.
     */
    private int city_id;
    private String city_name;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
