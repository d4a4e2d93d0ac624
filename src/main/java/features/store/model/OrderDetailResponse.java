/*
 * Wraps one ProductSubmittedOrder as data; the setter replaces it outright.
 */
package features.store.model;

public class OrderDetailResponse {
    private ProductSubmittedOrder data;

    public ProductSubmittedOrder getData() {
        return data;
    }

    public void setData(ProductSubmittedOrder data) {
        this.data = data;
    }
}
