package features.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category filter. type is 0 for a number input, 1 for text and 2 for a choice from list.
 * Serializable: filters travel in the FILTERS extra and the FILTER bundle.
 */
public class Filter implements Serializable {
    private int id;
    private int type;
    private String feature;
    private List<String> list;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getFeature() {
        return feature;
    }

    public List<String> getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
