package shared.common.model;

import java.io.Serializable;

/**
 * A product variant. Serializable because Product, which travels in the PRODUCT extra, holds
 * a list of them.
 */
public class Variant implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
