/*
 * Serializable holder for a product search filter: a price range, a vendor id, just_fabric,
 * is_limited and exists flags, and a car selection kept as id-and-name pairs for year, brand,
 * model, tip and my car. Each getter or setter reads or writes one field. copyCarIdsFrom is the
 * exception: it moves the five car ids from another filter in one call and leaves the names and
 * every other field as they were. Int fields start at 0 and Strings at null until set.
 */
package features.store.model;

import java.io.Serializable;

public class FixFilter implements Serializable {
    /**
     * price_from and price_to are set independently; nothing here checks that the lower bound is
     * at most the upper one.
     */
    private int price_from;
    private int price_to;
    private int vendor_id;
    private String yearName;
    private int yearId;
    private String brandName;
    private int brandId;
    private String modelName;
    private int modelId;
    private String tipName;
    private int tipId;
    private String myCarName;
    private int myCarId;
    /**
     * just_fabric is a boolean while is_limited and exists are ints, so callers pass true/false
     * for the first and integer values for the other two.
     */
    private boolean just_fabric;
    private int is_limited;
    private int exists;
    /**
     * A separate field from brandId: setting one never changes the other, and copyCarIdsFrom
     * copies only brandId.
     */
    private int brand_id;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getExists() {
        return exists;
    }

    public int getIs_limited() {
        return is_limited;
    }

    public boolean getJust_fabric() {
        return just_fabric;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getMyCarId() {
        return myCarId;
    }

    public String getMyCarName() {
        return myCarName;
    }

    public int getPrice_from() {
        return price_from;
    }

    public int getPrice_to() {
        return price_to;
    }

    public int getTipId() {
        return tipId;
    }

    public String getTipName() {
        return tipName;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public int getYearId() {
        return yearId;
    }

    public String getYearName() {
        return yearName;
    }


    /** Takes the car selection (my car, brand, model, year and type ids) of another filter. */
    public void copyCarIdsFrom(FixFilter other) {
        // Only ids are copied, not the matching name strings, so brandName and the other names may
        // still describe the earlier selection afterwards. For example, other with brandId 7 and
        // modelId 12 sets brandId 7 and modelId 12 here while this filter's own brandName stays. A
        // null other throws NullPointerException.
        myCarId = other.myCarId;
        brandId = other.brandId;
        modelId = other.modelId;
        yearId = other.yearId;
        tipId = other.tipId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setExists(int exists) {
        this.exists = exists;
    }

    public void setIs_limited(int is_limited) {
        this.is_limited = is_limited;
    }

    public void setJust_fabric(boolean just_fabric) {
        this.just_fabric = just_fabric;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMyCarId(int myCarId) {
        this.myCarId = myCarId;
    }

    public void setMyCarName(String myCarName) {
        this.myCarName = myCarName;
    }

    public void setPrice_from(int price_from) {
        this.price_from = price_from;
    }

    public void setPrice_to(int price_to) {
        this.price_to = price_to;
    }

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }
}
