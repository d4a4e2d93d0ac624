/*
 * Holds one line of a store order as plain mutable state: ids for the item, its scheduled slot,
 * depot and address, plus a price, a count and several int-valued options. Each getter and setter
 * only reads or assigns its own field, with no checks, defaults or links between fields. Any
 * agreement between fields, such as price and count or date and day_id, is therefore up to the
 * caller. Because it implements Serializable, its field names and types make up its serialized
 * shape.
 */
package features.store.model;

import java.io.Serializable;

public class ProductOrderItem implements Serializable {

    /**
     * Options such as this are stored as ints, not booleans, and the class accepts any int value,
     * negatives included.
     */
    private int install_need;
    private int price;
    /**
     * Date and time are free-form Strings kept beside the numeric day_id and time_id, and nothing
     * here keeps the text and the ids in step.
     */
    private String date;
    private int is_installment;
    private int id;
    private int service_type;
    /**
     * No bound is enforced, so a zero or negative count is stored as given.
     */
    private int count;
    private int time_id;
    private int sjt_docs_required;
    private String time;
    private int day_id;
    private int is_organization;
    private int depot_id;
    private int address_id;

    public int getInstall_need() {
        return install_need;
    }

    public void setInstall_need(int install_need) {
        this.install_need = install_need;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIs_installment() {
        return is_installment;
    }

    public void setIs_installment(int is_installment) {
        this.is_installment = is_installment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTime_id() {
        return time_id;
    }

    public void setTime_id(int time_id) {
        this.time_id = time_id;
    }

    public int getSjt_docs_required() {
        return sjt_docs_required;
    }

    public void setSjt_docs_required(int sjt_docs_required) {
        this.sjt_docs_required = sjt_docs_required;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDay_id() {
        return day_id;
    }

    public void setDay_id(int day_id) {
        this.day_id = day_id;
    }

    public int getIs_organization() {
        return is_organization;
    }

    public void setIs_organization(int is_organization) {
        this.is_organization = is_organization;
    }

    public int getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
