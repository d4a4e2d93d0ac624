package features.store.model;

import java.io.Serializable;

/**
 * The installation service's cost for an order. Serializable because ProductPayInfo holds it.
 */
public class ServiceDetails implements Serializable {
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
