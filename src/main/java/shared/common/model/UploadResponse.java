package shared.common.model;

/**
 * The stored name of an uploaded image, to send with the form that uses it.
 */
public class UploadResponse {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
