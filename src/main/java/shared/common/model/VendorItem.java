/*
 * Serializable, mutable description of one vendor's offer for an item: location, current and old
 * price, stock and order limits, ratings, install and installment options, and service scheduling.
 * Every accessor reads or writes a single field, with no checks or derived values. Flag-like
 * values are spread over three types (int, String and boolean), so each must be read in its own
 * type. All field types are primitives or String, so standard Java object serialization can write
 * every field.
 */
package shared.common.model;

import java.io.Serializable;

public class VendorItem implements Serializable {
    /**
     * The address text, its id and its phone are independent fields; setting one never updates the
     * others.
     */
    private String address;
    private int address_id;
    private String address_phone;
    /**
     * cartCount and limitedCount are camelCase among snake_case fields, so their accessors are
     * getCartCount and getLimitedCount, not underscored forms.
     */
    private int cartCount;
    /**
     * city_match has a getter but no setter, as does time_to_ready, so code that works only
     * through accessors can read these values but never change them.
     */
    private int city_match;
    /**
     * Ratings are floats, unlike the int prices and counts.
     */
    private float customer_rate;
    private int depot_id;
    /**
     * force_install and has_install are int flags while need_install is a boolean, so the three do
     * not share a representation.
     */
    private int force_install;
    private int guaranty_month;
    private int has_install;
    private int install_price;
    private String install_text;
    private int is_installment;
    /**
     * is_mobile is a String while is_installment is an int, so each is compared in its own type.
     */
    private String is_mobile;
    /**
     * Coordinates are doubles; an instance whose setters were never called reports 0.0 for both.
     */
    private double lat;
    private int limitedCount;
    private double lng;
    /**
     * max_per_order, stock and limitedCount are stored exactly as set; no setter rejects zero or
     * negative values or keeps them consistent with each other.
     */
    private int max_per_order;
    private String name;
    private boolean need_install;
    /**
     * old_price and price are separate ints; nothing in this class compares them or computes a
     * difference.
     */
    private int old_price;
    private int price;
    private String service_address;
    /**
     * Scheduling keeps both ids (service_date_id, service_time_id) beside the service_time text,
     * and the setters change each one independently.
     */
    private int service_date_id;
    private String service_time;
    private int service_time_id;
    private String service_type;
    private int stock;
    private String store_name;
    private float system_rate;
    private int time_to_ready;
    private int vendor_id;
    private int vendor_item_id;

    public String getAddress() {
        return this.address;
    }

    public int getAddress_id() {
        return this.address_id;
    }

    public String getAddress_phone() {
        return this.address_phone;
    }

    public int getCartCount() {
        return this.cartCount;
    }

    public int getCity_match() {
        return this.city_match;
    }

    public float getCustomer_rate() {
        return this.customer_rate;
    }

    public int getDepot_id() {
        return this.depot_id;
    }

    public int getForce_install() {
        return this.force_install;
    }

    public int getGuaranty_month() {
        return this.guaranty_month;
    }

    public int getHas_install() {
        return this.has_install;
    }

    public int getInstall_price() {
        return this.install_price;
    }

    public String getInstall_text() {
        return this.install_text;
    }

    public int getIs_installment() {
        return this.is_installment;
    }

    public String getIs_mobile() {
        return this.is_mobile;
    }

    public double getLat() {
        return this.lat;
    }

    public int getLimitedCount() {
        return this.limitedCount;
    }

    public double getLng() {
        return this.lng;
    }

    public int getMax_per_order() {
        return this.max_per_order;
    }

    public String getName() {
        return this.name;
    }

    public int getOld_price() {
        return this.old_price;
    }

    public int getPrice() {
        return this.price;
    }

    public String getService_address() {
        return this.service_address;
    }

    public int getService_date_id() {
        return this.service_date_id;
    }

    public String getService_time() {
        return this.service_time;
    }

    public int getService_time_id() {
        return this.service_time_id;
    }

    public String getService_type() {
        return this.service_type;
    }

    public int getStock() {
        return this.stock;
    }

    public String getStore_name() {
        return this.store_name;
    }

    public float getSystem_rate() {
        return this.system_rate;
    }

    public int getTime_to_ready() {
        return this.time_to_ready;
    }

    public int getVendor_id() {
        return this.vendor_id;
    }

    public int getVendor_item_id() {
        return this.vendor_item_id;
    }

    /**
     * Uses the JavaBeans "is" prefix for the boolean, so bean-style tools see the property as
     * need_install.
     */
    public boolean isNeed_install() {
        return this.need_install;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCustomer_rate(float customer_rate) {
        this.customer_rate = customer_rate;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public void setForce_install(int force_install) {
        this.force_install = force_install;
    }

    public void setGuaranty_month(int guaranty_month) {
        this.guaranty_month = guaranty_month;
    }

    public void setHas_install(int has_install) {
        this.has_install = has_install;
    }

    public void setInstall_price(int install_price) {
        this.install_price = install_price;
    }

    public void setInstall_text(String install_text) {
        this.install_text = install_text;
    }

    public void setIs_installment(int is_installment) {
        this.is_installment = is_installment;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLimitedCount(int limitedCount) {
        this.limitedCount = limitedCount;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMax_per_order(int max_per_order) {
        this.max_per_order = max_per_order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_install(boolean need_install) {
        this.need_install = need_install;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setService_address(String service_address) {
        this.service_address = service_address;
    }

    public void setService_date_id(int service_date_id) {
        this.service_date_id = service_date_id;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setService_time_id(int service_time_id) {
        this.service_time_id = service_time_id;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSystem_rate(float system_rate) {
        this.system_rate = system_rate;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVendor_item_id(int vendor_item_id) {
        this.vendor_item_id = vendor_item_id;
    }
}
