/*
 * Holds one car for the store page: an id, a brand number, two name strings, an image and a text.
 * Each field has a getter and setter, and the class has no other logic.
 */
package features.store.model;

/**
 * A popular car on the store page. car is the car's name; car_name the full display name.
 */
public class Car {
    private int id;
    /**
     * Unlike car and car_name, this is an int, and it stays 0 until set.
     */
    private int car_brand;
    private String car;
    private String car_name;
    /**
     * image and text are kept as plain strings; nothing here checks or formats them.
     */
    private String image;
    private String text;

    public int getId() {
        return id;
    }

    public int getCar_brand() {
        return car_brand;
    }

    public String getCar() {
        return car;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCar_brand(int car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
