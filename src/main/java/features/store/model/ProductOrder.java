/*
 * Serializable order request. It gathers delivery_type, depot_id, address_id, date, time and
 * time_id, shipping, pay_type and pay_bank, is_installment with its installment_info slots,
 * is_organ and organ_id, plaque, chassis_number, national_id, a free text, a discount code, a
 * vendor id and the ProductOrderItem lines. Each field has one getter and one setter, and no
 * method checks that fields agree, such as is_installment against installment_info or is_organ
 * against organ_id.
 */
package features.store.model;

import java.io.Serializable;
import java.util.List;

public class ProductOrder implements Serializable {

    private int delivery_type;
    /**
     * A String, while address_id and the other ids are ints, so callers pass it as text.
     */
    private String depot_id;
    private int address_id;
    private String chassis_number;
    /**
     * date is a String, time a long and time_id an int. They are set independently, and nothing
     * here converts between them or checks that they match.
     */
    private String date;
    /**
     * Stored as given; no check ties it to the number of items.
     */
    private int gest_count;
    /**
     * Holds LimitedProductSlot entries, each with its own required flag and image fields, stored
     * as the caller's list reference.
     */
    private List<LimitedProductSlot> installment_info;
    private int is_installment;
    private int is_organ;
    /**
     * The order lines, kept by reference, so later edits to the caller's list show in this order.
     */
    private List<ProductOrderItem> items;
    private String national_id;
    private int organ_id;
    private int pay_bank;
    private int pay_type;
    private String plaque;
    private int shipping;
    private String text;
    private long time;
    private int time_id;

    /**
     * The field initializer sets 1, so a new order carries 1 here unless setDev_type changes it,
     * while every other int starts at 0.
     */
    private int dev_type = 1;
    /**
     * Null until set, since no default code is given.
     */
    private String discount_code;
    private int vendor_id;

    public int getAddress_id() {
        return address_id;
    }

    public String getChassis_number() {
        return chassis_number;
    }

    public String getDate() {
        return date;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public int getDev_type() {
        return dev_type;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public int getGest_count() {
        return gest_count;
    }

    public List<LimitedProductSlot> getInstallment_info() {
        return installment_info;
    }

    public int getIs_installment() {
        return is_installment;
    }

    public int getIs_organ() {
        return is_organ;
    }

    public List<ProductOrderItem> getItems() {
        return items;
    }

    public String getNational_id() {
        return national_id;
    }

    public int getOrgan_id() {
        return organ_id;
    }

    public int getPay_bank() {
        return pay_bank;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPlaque() {
        return plaque;
    }

    public int getShipping() {
        return shipping;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public int getTime_id() {
        return time_id;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setChassis_number(String chassis_number) {
        this.chassis_number = chassis_number;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public void setGest_count(int gest_count) {
        this.gest_count = gest_count;
    }

    public void setInstallment_info(List<LimitedProductSlot> installment_info) {
        this.installment_info = installment_info;
    }

    public void setIs_installment(int is_installment) {
        this.is_installment = is_installment;
    }

    public void setIs_organ(int is_organ) {
        this.is_organ = is_organ;
    }

    public void setItems(List<ProductOrderItem> items) {
        this.items = items;
    }

    public void setNational_id(String national_id) {
        this.national_id = national_id;
    }

    public void setOrgan_id(int organ_id) {
        this.organ_id = organ_id;
    }

    public void setPay_bank(int pay_bank) {
        this.pay_bank = pay_bank;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    public void setShipping(int shipping) {
        this.shipping = shipping;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTime_id(int time_id) {
        this.time_id = time_id;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }
}
