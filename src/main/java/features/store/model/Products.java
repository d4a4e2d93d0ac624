package features.store.model;

import java.util.List;

/**
 * One page of products, wrapped under data.
 */
public class Products {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }
}
