/*
 * A mutable holder for one product: scalar fields for pricing, stock, ordering limits and display
 * text, plus lists of related vendors, features, comments, variants, pictures, similar products,
 * blog posts and questions. Each accessor reads or writes one field directly with no validation,
 * so list getters return the stored list itself and setters keep whatever reference they are
 * given. The favorite field is reachable through two accessor pairs, and isSelected is the only
 * field with the Gson @Expose mark.
 */
package shared.common.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a serialVersionUID; Java serialization also walks the list and object
 * fields, so each element type must be serializable at runtime or writing the product throws
 * NotSerializableException.
 */
public class Product implements Serializable {
    private int id;

    private int item_id;

    private String name;

    /**
     * A float, while the prices are ints; setting price does not update price_percent or
     * old_price, so callers must keep the three consistent themselves.
     */
    private float price_percent;

    private int old_price;

    private int min_price;

    private int stock;

    private String point_text;

    private String text;

    private String image;

    /**
     * Independent of min_price; nothing enforces min_price <= max_price or keeps price between
     * them.
     */
    private int max_price;

    /**
     * Shared by two accessor pairs, isFavorite/setFavorite and getIs_faved/setIs_faved, so a write
     * through either pair is seen through both.
     */
    private boolean favorite;

    private int guaranty_month;

    private String return_condition;

    private String unit;

    private String pic;

    private int number_of_comments;

    private int price;

    private String category;

    private int max_per_order;

    /**
     * A Boolean wrapper that is null when unset; unboxing it, for example in an if condition,
     * would throw NullPointerException.
     */
    private Boolean sjt_docs_required;

    private String limit_text;

    private String slug;

    /**
     * Like call_need, force_install, is_organization and is_pack, this is an int, while is_tire
     * and is_notified are booleans, so any number can be stored in it.
     */
    private int is_limited;

    private int install_price;

    private int call_need;

    private int force_install;

    @Expose
    private boolean isSelected;

    private List<VendorItem> vendors;

    private Brand brand;

    private List<SuitableCar> suitable_cars;

    private List<ProductFeature> features;

    private List<Comment> comments;

    private List<Variant> variants;

    private List<String> pics;

    /**
     * Holds more Product objects, each with its own lists, so serializing or copying one product
     * also walks the products nested in it.
     */
    private List<Product> similar;

    private List<Blog> blog;

    private List<Question> frequently_questions;

    private boolean is_notified;

    /**
     * A Float wrapper, so it is null when no rate was given; getAvg_rate passes that null through.
     */
    private Float avg_rate;

    private int is_organization;

    private boolean is_tire;

    private int is_pack;


    public Float getAvg_rate() {
        return avg_rate;
    }

    public void setAvg_rate(Float avg_rate) {
        this.avg_rate = avg_rate;
    }

    public List<Blog> getBlog() {
        return blog;
    }

    public void setBlog(List<Blog> blog) {
        this.blog = blog;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public List<SuitableCar> getSuitable_cars() {
        return suitable_cars;
    }

    public void setSuitable_cars(List<SuitableCar> suitable_cars) {
        this.suitable_cars = suitable_cars;
    }

    public List<ProductFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<ProductFeature> features) {
        this.features = features;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<Product> getSimilar() {
        return similar;
    }

    public void setSimilar(List<Product> similar) {
        this.similar = similar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<VendorItem> getVendors() {
        return vendors;
    }

    public void setVendors(List<VendorItem> vendors) {
        this.vendors = vendors;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public String getLimit_text() {
        return limit_text;
    }

    public void setLimit_text(String limit_text) {
        this.limit_text = limit_text;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice_percent(float price_percent) {
        this.price_percent = price_percent;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public float getPrice_percent() {
        return price_percent;
    }

    public int getOld_price() {
        return old_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPoint_text(String point_text) {
        this.point_text = point_text;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public String getPoint_text() {
        return point_text;
    }

    /**
     * Returns the same favorite field as isFavorite.
     */
    public boolean getIs_faved() {

        return favorite;
    }

    /**
     * Writes the same field as setFavorite, so the two setters are interchangeable.
     */
    public void setIs_faved(boolean isFaved) {
        this.favorite = isFaved;
    }

    public void setGuaranty_month(int guaranty_month) {
        this.guaranty_month = guaranty_month;
    }

    public int getGuaranty_month() {
        return guaranty_month;
    }

    public void setReturn_condition(String return_condition) {
        this.return_condition = return_condition;
    }

    public String getReturn_condition() {
        return return_condition;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setNumber_of_comments(int number_of_comments) {
        this.number_of_comments = number_of_comments;
    }

    public int getNumber_of_comments() {
        return number_of_comments;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setIs_limited(int is_limited) {
        this.is_limited = is_limited;
    }

    public int getIs_limited() {
        return is_limited;
    }

    /**
     * A boolean accessor named after the is_tire field, so its name carries the prefix twice.
     */
    public boolean isIs_tire() {
        return is_tire;
    }

    public void setIs_tire(boolean is_tire) {
        this.is_tire = is_tire;
    }

    public int getInstall_price() {
        return install_price;
    }

    public void setInstall_price(int install_price) {
        this.install_price = install_price;
    }

    public int getForce_install() {
        return force_install;
    }

    public void setForce_install(int force_install) {
        this.force_install = force_install;
    }

    public int getMax_per_order() {
        return max_per_order;
    }

    public void setMax_per_order(int max_per_order) {
        this.max_per_order = max_per_order;
    }

    public void setSjt_docs_required(Boolean sjt_docs_required) {
        this.sjt_docs_required = sjt_docs_required;
    }

    public Boolean getSjt_docs_required() {
        return sjt_docs_required;
    }

    public int getCall_need() {
        return call_need;
    }

    public void setCall_need(int call_need) {
        this.call_need = call_need;
    }

    public List<Question> getFrequently_questions() {
        return frequently_questions;
    }

    public void setFrequently_questions(List<Question> frequently_questions) {
        this.frequently_questions = frequently_questions;
    }

    public boolean isIs_notified() {
        return is_notified;
    }

    public void setIs_notified(boolean is_notified) {
        this.is_notified = is_notified;
    }

        public int getIs_organization() {
            return is_organization;
        }

        public void setIs_organization(int is_organization) {
            this.is_organization = is_organization;
        }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIs_pack() {
        return is_pack;
    }

    public void setIs_pack(int is_pack) {
        this.is_pack = is_pack;
    }
}
