package features.store.model;

import java.util.List;

/**
 * Products matching a search, wrapped under data.
 */
public class SearchResponse {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }
}
