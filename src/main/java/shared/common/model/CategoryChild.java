package shared.common.model;

import java.io.Serializable;

/**
 * A sub-category. selected is local UI state for the chip row and never comes from the server.
 */
public class CategoryChild implements Serializable {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
