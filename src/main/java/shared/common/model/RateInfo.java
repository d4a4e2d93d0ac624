package shared.common.model;

import java.io.Serializable;

/**
 * A purchase still waiting for the customer's rating. Serializable: the first pending one
 * travels in the RATE_INFO extra.
 */
public class RateInfo implements Serializable {
    private int item_id;
    private int order_id;
    private int item_vendor_id;
    private String name;

    public int getItem_id() {
        return item_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getItem_vendor_id() {
        return item_vendor_id;
    }

    public String getName() {
        return name;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setItem_vendor_id(int item_vendor_id) {
        this.item_vendor_id = item_vendor_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
