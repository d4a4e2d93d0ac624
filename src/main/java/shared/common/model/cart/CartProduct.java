/*
 * Mutable cart line naming the product and vendor item by id, with the count, price, address and
 * depot, service text fields and several int flags. Each accessor reads or writes one field with
 * no checks, and nothing here computes a line total. Unlike VendorItem, this class does not
 * implement Serializable, and it names most fields in camelCase.
 */
package shared.common.model.cart;

public class CartProduct {
    private String address;
    private int addressId;
    /**
     * count and price are stored as given: zero or negative values are not rejected, and an
     * instance whose setters were never called has both at 0.
     */
    private int count;
    private int depotId;
    /**
     * id, productId and vendorItemId are three separate ints; setting one never fills the others.
     */
    private int id;
    /**
     * isInstallment and needInstall are ints here, whereas VendorItem keeps need_install as a
     * boolean, so copying between the two needs an explicit conversion.
     */
    private int isInstallment;
    /**
     * is_organization, is_tire and sjt_docs_required keep underscored names, so their accessors
     * are getIs_organization, getIs_tire and getSjt_docs_required.
     */
    private int is_organization;
    private int is_tire;
    private String name;
    private int needInstall;
    /**
     * pic is a plain String; nothing here checks its format.
     */
    private String pic;
    private int price;
    private int productId;
    private String serviceAddress;
    /**
     * serviceTime and serviceType are plain text, with no id fields beside them as VendorItem has.
     */
    private String serviceTime;
    private String serviceType;
    private int sjt_docs_required;
    private int vendorId;
    private int vendorItemId;
    private String vendorName;

    public String getAddress() {
        return this.address;
    }

    public int getAddressId() {
        return this.addressId;
    }

    public int getCount() {
        return this.count;
    }

    public int getDepotId() {
        return this.depotId;
    }

    public int getId() {
        return this.id;
    }

    public int getIsInstallment() {
        return this.isInstallment;
    }

    public int getIs_organization() {
        return this.is_organization;
    }

    public int getIs_tire() {
        return this.is_tire;
    }

    public String getName() {
        return this.name;
    }

    public int getNeedInstall() {
        return this.needInstall;
    }

    public String getPic() {
        return this.pic;
    }

    public int getPrice() {
        return this.price;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getServiceAddress() {
        return this.serviceAddress;
    }

    public String getServiceTime() {
        return this.serviceTime;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public int getSjt_docs_required() {
        return this.sjt_docs_required;
    }

    public int getVendorId() {
        return this.vendorId;
    }

    public int getVendorItemId() {
        return this.vendorItemId;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDepotId(int depotId) {
        this.depotId = depotId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsInstallment(int isInstallment) {
        this.isInstallment = isInstallment;
    }

    public void setIs_organization(int is_organization) {
        this.is_organization = is_organization;
    }

    public void setIs_tire(int is_tire) {
        this.is_tire = is_tire;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedInstall(int needInstall) {
        this.needInstall = needInstall;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSjt_docs_required(int sjt_docs_required) {
        this.sjt_docs_required = sjt_docs_required;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorItemId(int vendorItemId) {
        this.vendorItemId = vendorItemId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
