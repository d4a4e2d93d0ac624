package features.store.model;

import java.util.List;

/**
 * The products of a special tag, wrapped under data.
 */
public class TagsResponse {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }
}
