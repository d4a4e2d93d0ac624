/*
 * Represents one item inside a submitted order: vendor and product ids, qnt, prices, guarantee and
 * maintenance texts, status fields, and nested address, depot address, time and installment-detail
 * objects. Each accessor only reads or writes its field, so nothing here multiplies price by qnt
 * or adds install_price. Because the address, depot and time objects sit on each item, items
 * within one order can carry different values for them.
 */
package features.store.model;

import java.io.Serializable;

public class ProductSubmittedOrderItem implements Serializable {

    /**
     * There are three separate int ids: order_item_id, vendor_id and item_vendor_id. Nothing here
     * relates them to each other or checks that they are consistent.
     */
    private int order_item_id;
    private int vendor_id;
    private int item_vendor_id;
    /**
     * vendor_order_status and status are two independent int statuses, and status_text is a third,
     * textual one. None of them is derived from another.
     */
    private int vendor_order_status;
    /**
     * This is held as an int, and the class places no restriction on its values.
     */
    private int rated;
    private int install_price;
    private int price;
    private String maintenance_text;
    private String vendor_name;
    /**
     * qnt has no bound check, so zero or negative values are stored as given.
     */
    private int qnt;
    private String name;
    private String guaranty_text;
    private int status;
    /**
     * variant_id is a String, unlike the int ids above, so it is stored and compared as text.
     */
    private String variant_id;
    private String variant_title;
    private String status_text;
    /**
     * guaranty_expire is kept as a String, and this class does no parsing or date check on it.
     */
    private String guaranty_expire;
    private int install_need;
    /**
     * The nested objects default to null until their setters run, so readers should check them
     * before using them.
     */
    private OrderAddress address;
    private OrderInstallmentDetail installment_details;

    private OrderTime time;
    private OrderDepotAddress depot_address;
    /**
     * day is a String separate from the OrderTime in time, and the two are not kept in step here.
     */
    private String day;

    public OrderAddress getAddress() {
        return address;
    }

    public void setAddress(OrderAddress address) {
        this.address = address;
    }

    public OrderTime getTime() {
        return time;
    }

    public void setTime(OrderTime time) {
        this.time = time;
    }

    public int getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(int order_item_id) {
        this.order_item_id = order_item_id;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public int getItem_vendor_id() {
        return item_vendor_id;
    }

    public void setItem_vendor_id(int item_vendor_id) {
        this.item_vendor_id = item_vendor_id;
    }

    public int getVendor_order_status() {
        return vendor_order_status;
    }

    public void setVendor_order_status(int vendor_order_status) {
        this.vendor_order_status = vendor_order_status;
    }

    public int getRated() {
        return rated;
    }

    public void setRated(int rated) {
        this.rated = rated;
    }

    public int getInstall_price() {
        return install_price;
    }

    public void setInstall_price(int install_price) {
        this.install_price = install_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getMaintenance_text() {
        return maintenance_text;
    }

    public void setMaintenance_text(String maintenance_text) {
        this.maintenance_text = maintenance_text;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public int getQnt() {
        return qnt;
    }

    public void setQnt(int qnt) {
        this.qnt = qnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuaranty_text() {
        return guaranty_text;
    }

    public void setGuaranty_text(String guaranty_text) {
        this.guaranty_text = guaranty_text;
    }

    public OrderDepotAddress getDepot_address() {
        return depot_address;
    }

    public void setDepot_address(OrderDepotAddress depot_address) {
        this.depot_address = depot_address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    public String getVariant_title() {
        return variant_title;
    }

    public void setVariant_title(String variant_title) {
        this.variant_title = variant_title;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getGuaranty_expire() {
        return guaranty_expire;
    }

    public void setGuaranty_expire(String guaranty_expire) {
        this.guaranty_expire = guaranty_expire;
    }

    public int getInstall_need() {
        return install_need;
    }

    public void setInstall_need(int install_need) {
        this.install_need = install_need;
    }

    public OrderInstallmentDetail getInstallment_details() {
        return installment_details;
    }

    public void setInstallment_details(OrderInstallmentDetail installment_details) {
        this.installment_details = installment_details;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
