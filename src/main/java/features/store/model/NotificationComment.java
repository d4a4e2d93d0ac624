/*
 * Carries three int ids: item, order and item vendor. Each has a getter and setter, and an unset
 * id reads as 0, so it can't be told apart from an id of 0.
 */
package features.store.model;

public class NotificationComment {

    private int item_id;
    private int order_id;
    private int item_vendor_id;

    public int getItem_id() {
        return item_id;
    }

    public int getItem_vendor_id() {
        return item_vendor_id;
    }

    public int getOrder_id() {
        return order_id;
    }



    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_vendor_id(int item_vendor_id) {
        this.item_vendor_id = item_vendor_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
