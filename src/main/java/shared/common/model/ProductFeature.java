package shared.common.model;

import java.io.Serializable;

/**
 * One row of a product's feature table. Serializable because Product holds a list of them.
 */
public class ProductFeature implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
