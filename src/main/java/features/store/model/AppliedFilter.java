package features.store.model;

import java.io.Serializable;

/**
 * A filter value the user set; id is the filter's id. Serializable: the list travels in the
 * APPLIED_FILTERS extra.
 */
public class AppliedFilter implements Serializable {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
