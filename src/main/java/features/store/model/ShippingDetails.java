/*
 * Holds the shipping part of a payment summary: type and method as Strings, plus price, delivery
 * cost and travel expenses as ints. The accessors only read or assign fields, so the three amounts
 * are never totalled here.
 */
package features.store.model;

public class ShippingDetails {

    /**
     * shipping_type and shipping_method are free text, and no fixed set of values is checked.
     */
    private String shipping_type;
    private String shipping_method;
    private int price;
    private int delivery_cost;
    private int travel_expenses;

    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(int delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public int getTravel_expenses() {
        return travel_expenses;
    }

    public void setTravel_expenses(int travel_expenses) {
        this.travel_expenses = travel_expenses;
    }
}
