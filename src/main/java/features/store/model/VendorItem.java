/*
 * Carries one vendor's offer for a product: ids, prices, stock and per-order limits, install and
 * installment options, an address with phone and coordinates, service time and date choices, and
 * the counts cartCount and limitedCount. All state sits in private fields behind plain accessors
 * with no validation, so values pass through exactly as set. Unset numbers read as 0, strings as
 * null and need_install as false. The class is Serializable and holds only primitives and strings,
 * so a whole instance can go through Java serialization.
 */
package features.store.model;

import java.io.Serializable;

public class VendorItem implements Serializable {

  /**
   * Explicit no-argument constructor; every field keeps its Java default until a setter runs.
   */
  public VendorItem() {
    super();
  }

  private String name, store_name;
  private int vendor_item_id;
  /**
   * Prices are whole ints, as are old_price and install_price, so any sum or difference of them is
   * exact integer arithmetic; for example, a price of 900 and an old_price of 1200 differ by
   * exactly 300, with no rounding.
   */
  private int price;
  private int vendor_id;
  private int old_price;
  private int depot_id;
  private int stock;
  private String address;
  private int time_to_ready;
  private String is_mobile;
  private int guaranty_month;
  private float customer_rate;
  private float system_rate;
  private String address_phone;
  /**
   * lat and lng are doubles with no range check, so any value is accepted, and an item whose
   * coordinates were never set reads as 0, 0.
   */
  private double lat;
  private double lng;
  /**
   * Install options mix types: has_install, force_install and is_installment are ints while
   * need_install is a boolean, so each must be tested in its own form, e.g. has_install compared
   * with a number but need_install read through isNeed_install.
   */
  private int has_install;
  private boolean need_install;
  private int install_price;
  private String install_text;
  private int is_installment;
  private int address_id;
  private int max_per_order;

  /**
   * cartCount and limitedCount are plain ints with no bounds; nothing here ties either of them to
   * stock or max_per_order.
   */
  private int cartCount;
  private String service_time;

  private String service_address;
  /**
   * city_match has a getter but no setter, as does time_to_ready, so from outside they can only be
   * read and otherwise stay 0.
   */
  private int city_match;

  /**
   * The service time is held both as an id here and as text in service_time; setting one does not
   * update the other, and the date likewise has only its id.
   */
  private int service_time_id;
  private int service_date_id;
  private String service_type;
  private int limitedCount;

  private int force_install;

  public String getAddress() {
    return address;
  }

  public int getAddress_id() {
    return address_id;
  }

  public String getAddress_phone() {
    return address_phone;
  }

  public int getCartCount() {
    return cartCount;
  }

  public void setCartCount(int cartCount) {
    this.cartCount = cartCount;
  }

  public int getCity_match() {
    return city_match;
  }

  public float getCustomer_rate() {
    return customer_rate;
  }

  public int getDepot_id() {
    return depot_id;
  }

  public int getForce_install() {
    return force_install;
  }

  public int getGuaranty_month() {
    return guaranty_month;
  }

  public int getHas_install() {
    return has_install;
  }

  public int getInstall_price() {
    return install_price;
  }

  public String getInstall_text() {
    return install_text;
  }

  public int getIs_installment() {
    return is_installment;
  }

  public String getIs_mobile() {
    return is_mobile;
  }

  public double getLat() {
    return lat;
  }

  public int getLimitedCount() {
    return limitedCount;
  }

  public double getLng() {
    return lng;
  }

  public int getMax_per_order() {
    return max_per_order;
  }

  public String getName() {
    return name;
  }

  public int getOld_price() {
    return old_price;
  }

  public int getPrice() {
    return price;
  }

  public String getService_address() {
    return service_address;
  }

  public int getService_date_id() {
    return service_date_id;
  }

  public String getService_time() {
    return service_time;
  }

  public int getService_time_id() {
    return service_time_id;
  }

  public String getService_type() {
    return service_type;
  }

  public int getStock() {
    return stock;
  }

  public String getStore_name() {
    return store_name;
  }

  public float getSystem_rate() {
    return system_rate;
  }

  public int getTime_to_ready() {
    return time_to_ready;
  }

  public int getVendor_id() {
    return vendor_id;
  }

  public int getVendor_item_id() {
    return vendor_item_id;
  }

  /**
   * Uses the is prefix because need_install is the only boolean field, so under the JavaBeans
   * convention the property is still named need_install.
   */
  public boolean isNeed_install() {
    return need_install;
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
