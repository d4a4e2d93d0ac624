/*
 * Wraps one list of product orders under data, the same order type Orders keeps in its item lists.
 */
package ir.zalredor.kacharcar.model;

import features.store.model.ProductSubmittedOrder;

import java.util.List;

public class OrdersResponse {
    private List<ProductSubmittedOrder> data;

    public List<ProductSubmittedOrder> getData() {
        return data;
    }

    public void setData(List<ProductSubmittedOrder> data) {
        this.data = data;
    }
}
