package shared.common.model;

import java.io.Serializable;

/**
 * A car as an order or a Cars entry refers to it; name is the car's display name. Serializable
 * because the Serializable Cars and service Order hold one.
 */
public class Car implements Serializable {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
