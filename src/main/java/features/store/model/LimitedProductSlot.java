/*
 * Serializable description of one slot: an int id, a name, a required flag stored as an int, an
 * image name and a local image path. Every field is read and written independently through plain
 * accessors.
 */
package features.store.model;

import java.io.Serializable;

public class LimitedProductSlot implements Serializable {
    private int id;
    private String name;
    private int is_required;
    private String imageName;
    /**
     * Set separately from imageName; nothing here derives one path from the other, so either can
     * be null while the other is set.
     */
    private String localImagePath;

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public int getIs_required() {
        return is_required;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
