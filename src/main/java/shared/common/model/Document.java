/*
 * A plain record for one document, with six private fields that are each read and written only
 * through their own getter and setter, with no checks and no logic linking them.
 */
package shared.common.model;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
public class Document implements Serializable {
    private String name;
    private String file;
    private String image;
    private String uploadName;
    private int id;
    /**
     * Stored as an int rather than a boolean, so any number can be held; nothing in this class
     * gives a meaning to particular values.
     */
    private int is_required;

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_required() {
        return is_required;
    }

    public String getName() {
        return name;
    }

    public String getUploadName() {
        return uploadName;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }
}
