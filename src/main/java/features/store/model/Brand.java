/*
 * Holds a brand's id, name, image and text, each behind one getter and setter, and each 0 or null
 * until set.
 */
package features.store.model;

import java.io.Serializable;

/**
 * A product brand. Serializable because Product, which travels in the PRODUCT extra, holds one.
 */
public class Brand implements Serializable {
    /**
     * Every field is an int or a String, both serializable, so a Brand can be written out along
     * with its Product.
     */
    private int id;
    private String name;
    private String image;
    private String text;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
