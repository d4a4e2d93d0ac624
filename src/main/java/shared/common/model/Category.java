package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store category with its children. Serializable: the list travels in the CATEGORIES extra.
 * children stays null when the server sends none.
 */
public class Category implements Serializable {
    private int id;
    private String name;
    private String image;
    private List<CategoryChild> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryChild> getChildren() {
        return children;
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

    public void setChildren(List<CategoryChild> children) {
        this.children = children;
    }
}
