/*
 * Carries the payment summary for a store purchase: base price, final price, discount amount,
 * delivery and install charges, and nested service, shipping, discount and Agsat objects. Every
 * accessor only reads or assigns its field, so no total is computed here. final_price is whatever
 * was stored and is not derived from price minus discount_amount. All amounts are ints, and nested
 * references stay null until they are set.
 */
package features.store.model;

import java.io.Serializable;

import shared.common.model.Discount;

public class ProductPayInfo implements Serializable {

    private int delivery_const;
    private int price;
    /**
     * Nested objects are held by reference, so a getter returns the same instance and changes made
     * through it show up in this object.
     */
    private ServiceDetails service_details;
    private ShippingDetails shipping_details;
    private Discount dis;
    private Agsat agsat;
    /**
     * This is an int, while identity_needed is a boolean, and no range is checked for it.
     */
    private int can_pay_cash;
    private boolean identity_needed;
    private int final_price;
    private int discount_amount;
    /**
     * Unlike the other fields, this one has a camelCase name, and any name-based mapping of the
     * fields sees it exactly as written.
     */
    private int deliveryInstallPrice;

    public int getDelivery_const() {
        return delivery_const;
    }

    public void setDelivery_const(int delivery_const) {
        this.delivery_const = delivery_const;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public ServiceDetails getService_details() {
        return service_details;
    }

    public void setService_details(ServiceDetails service_details) {
        this.service_details = service_details;
    }

    public ShippingDetails getShipping_details() {
        return shipping_details;
    }

    public void setShipping_details(ShippingDetails shipping_details) {
        this.shipping_details = shipping_details;
    }

    public Discount getDis() {
        return dis;
    }

    public void setDis(Discount dis) {
        this.dis = dis;
    }

    public Agsat getAgsat() {
        return agsat;
    }

    public void setAgsat(Agsat agsat) {
        this.agsat = agsat;
    }

    public int getCan_pay_cash() {
        return can_pay_cash;
    }

    public void setCan_pay_cash(int can_pay_cash) {
        this.can_pay_cash = can_pay_cash;
    }

    public boolean isIdentity_needed() {
        return identity_needed;
    }

    public void setIdentity_needed(boolean identity_needed) {
        this.identity_needed = identity_needed;
    }

    public int getFinal_price() {
        return final_price;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public int getDeliveryInstallPrice() {
        return deliveryInstallPrice;
    }

    public void setDeliveryInstallPrice(int deliveryInstallPrice) {
        this.deliveryInstallPrice = deliveryInstallPrice;
    }
}
