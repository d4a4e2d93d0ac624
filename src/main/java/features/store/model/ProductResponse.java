package features.store.model;

/**
 * One product with its details, wrapped under data.
 */
public class ProductResponse {
    private Product data;

    public Product getData() {
        return data;
    }

    public void setData(Product data) {
        this.data = data;
    }
}
