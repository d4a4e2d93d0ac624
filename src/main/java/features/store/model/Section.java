/*
 * Holds a section's id, title and product list, with a getter and setter for each.
 */
package features.store.model;

import java.util.List;

/**
 * A titled row of products on the store page.
 */
public class Section {
    private int id;
    private String title;
    /**
     * The setter keeps the reference it is given, so items is the caller's list itself.
     */
    private List<Product> items;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Product> getItems() {
        return items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<Product> items) {
        this.items = items;
    }
}
