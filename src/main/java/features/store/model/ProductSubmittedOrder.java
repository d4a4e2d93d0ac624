/*
 * Describes an order after submission as one flat record. It holds tracking and status data, the
 * delivery address with its coordinates, vendor and depot contact data with their own coordinates,
 * and a set of cost fields. It also holds the list of ordered items, the attached tickets and an
 * OrderTime slot. Getters come first and setters follow, with the price field declared between
 * them, and this order of declaration has no effect on behaviour. No method computes anything:
 * totals, statuses and coordinates are kept exactly as set, unset object and list fields stay
 * null, and numeric ones default to zero.
 */
package features.store.model;

import java.io.Serializable;
import java.util.List;

import shared.common.model.Ticket;

public class ProductSubmittedOrder implements Serializable {

    /**
     * Coordinates are doubles for three places: the depot, the vendor and the delivery address. An
     * unset coordinate reads as 0.0, which cannot be told apart here from a real zero.
     */
    private double depot_lng;
    private String vendor_address;
    /**
     * The cost fields are independent ints: travel_expenses, delivery_cost, install_cost,
     * dis_amount, price and final_price. No method checks that final_price agrees with the others.
     */
    private int travel_expenses;
    private int discount_id;
    private String depot;
    private int delivery_cost;
    private String date;
    private int dis_amount;
    private int install_cost;
    private int is_installment;
    private String depot_address;
    private double lat;
    /**
     * pay_type, status and deliver_type are plain ints with no constants defined for them, and any
     * value is accepted.
     */
    private int pay_type;
    private String tracking_code;
    private int customer_id;
    private double lng;
    private String address_phone;
    private int vendor_id;
    /**
     * status_text sits beside the numeric status, and this class keeps no link between the two.
     */
    private String status_text;
    private int depot_id;
    private int status;
    private String text;
    private int final_price;
    private String vendor_phone;
    private double vendor_lat;
    private double vendor_lng;
    private double depot_lat;
    private int address_id;
    private String depot_phone;
    private int id;
    /**
     * Both lists are handed out by reference, not copied, so a caller that modifies a returned
     * list changes this order's contents.
     */
    private List<ProductSubmittedOrderItem> items;
    private String address;
    private int deliver_type;
    private List<Ticket> tickets;
    private OrderTime time;

    public double getDepot_lng() {
        return depot_lng;
    }

    public String getVendor_address() {
        return vendor_address;
    }

    public int getTravel_expenses() {
        return travel_expenses;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public String getDepot() {
        return depot;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns null rather than an empty list when setTickets was never called, so code that
     * iterates the result needs a null check.
     */
    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getDis_amount() {
        return dis_amount;
    }

    public int getInstall_cost() {
        return install_cost;
    }

    public int getIs_installment() {
        return is_installment;
    }

    public String getDepot_address() {
        return depot_address;
    }

    public double getLat() {
        return lat;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getTracking_code() {
        return tracking_code;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getDepot_id() {
        return depot_id;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public int getFinal_price() {
        return final_price;
    }

    public String getVendor_phone() {
        return vendor_phone;
    }

    public double getVendor_lat() {
        return vendor_lat;
    }

    public double getVendor_lng() {
        return vendor_lng;
    }

    public double getDepot_lat() {
        return depot_lat;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getDepot_phone() {
        return depot_phone;
    }

    public int getId() {
        return id;
    }

    /**
     * As with tickets, this returns null if setItems was never called.
     */
    public List<ProductSubmittedOrderItem> getItems() {
        return items;
    }

    public String getAddress() {
        return address;
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    /**
     * Returns the price field declared just below; Java lets a method use a field declared later
     * in the class.
     */
    public int getPrice() {
        return price;
    }

    private int price;

    public void setDepot_lng(double depot_lng) {
        this.depot_lng = depot_lng;
    }

    public void setVendor_address(String vendor_address) {
        this.vendor_address = vendor_address;
    }

    public void setTravel_expenses(int travel_expenses) {
        this.travel_expenses = travel_expenses;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public void setDelivery_cost(int delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The given list itself is kept, not a copy, so later changes the caller makes to it are seen
     * through getTickets.
     */
    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public void setDis_amount(int dis_amount) {
        this.dis_amount = dis_amount;
    }

    public void setInstall_cost(int install_cost) {
        this.install_cost = install_cost;
    }

    public void setIs_installment(int is_installment) {
        this.is_installment = is_installment;
    }

    public void setDepot_address(String depot_address) {
        this.depot_address = depot_address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setTracking_code(String tracking_code) {
        this.tracking_code = tracking_code;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public void setVendor_phone(String vendor_phone) {
        this.vendor_phone = vendor_phone;
    }

    public void setVendor_lat(double vendor_lat) {
        this.vendor_lat = vendor_lat;
    }

    public void setVendor_lng(double vendor_lng) {
        this.vendor_lng = vendor_lng;
    }

    public void setDepot_lat(double depot_lat) {
        this.depot_lat = depot_lat;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setDepot_phone(String depot_phone) {
        this.depot_phone = depot_phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * through getItems.
     */
    public void setItems(List<ProductSubmittedOrderItem> items) {
        this.items = items;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * This is the order-level time slot; each ProductSubmittedOrderItem also carries its own
     * OrderTime, and nothing here keeps the two in agreement.
     */
    public OrderTime getTime() {
        return time;
    }

    public void setTime(OrderTime time) {
        this.time = time;
    }
}
