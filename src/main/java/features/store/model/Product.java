/*
 * Serializable product record holding identity (id, item_id, slug), name, text and images, several
 * price fields, stock and order limits, integer and boolean flags, and nested lists of features,
 * variants, vendors, suitable cars, questions, blogs, comments and similar products. Each accessor
 * reads or writes a single field with no computation or validation. The only field reached through
 * more than one accessor pair is favorite, read by getIs_faved and isFavorite. Lists are stored by
 * reference, and unset fields stay null, 0 or false.
 */
package features.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import shared.common.model.Blog;
import shared.common.model.Comment;
import shared.common.model.Variant;

public class Product implements Serializable {
    private int id;
    private String name;
    private Brand brand;
    /**
     * pics, pic and image are three separate image fields, each set on its own. No getter falls
     * back from one to another, so an empty pics list leaves getPic and getImage unchanged.
     */
    private List<String> pics;
    private String category;
    private List<ProductFeature> features;
    /**
     * price, old_price, min_price and max_price are independent ints. Nothing here keeps min_price
     * at or below max_price or derives a discount, so a product with price 900 and old_price 1000
     * shows a drop only if a caller compares the two.
     */
    private int price;
    /**
     * Written by both setIs_faved and setFavorite, so the later call of either wins.
     */
    private boolean favorite;

    /**
     * stock and max_per_order are only stored; no method here caps an order quantity by them.
     */
    private int stock;

    private String return_condition;

    private String limit_text;

    private int guaranty_month;

    private int max_price;

    private int min_price;

    private int max_per_order;

    /**
     * is_organization, is_limited, is_pack, call_need and force_install are int flags kept as
     * given, while is_notified, is_tire and isSelected are booleans.
     */
    private int is_organization;

    /**
     * A separate count, not recomputed from the size of comments, so the two can differ.
     */
    private int number_of_comments;

    private int old_price;

    private String pic;

    private String text;

    private String slug;

    private boolean is_notified;

    /**
     * Stored as given, not computed from price and old_price.
     */
    private float price_percent;

    private String unit;

    private String point_text;

    private int is_limited;

    private int is_pack;

    private String image;
    
    private List<Variant> variants;

    /**
     * Holds further Product objects, so serializing one product also serializes each similar
     * product and its own nested lists.
     */
    private List<Product> similar;

    /**
     * Boxed Float that is null when no rating was set; unboxing that null into a float throws
     * NullPointerException.
     */
    private Float avg_rate;

    /**
     * Kept apart from price; nothing here adds it to the product price, even when force_install is
     * set.
     */
    private int install_price;

    private List<SuitableCar> suitable_cars;

    private List<VendorItem> vendors;

    private List<Question> frequently_questions;

    private int call_need;

    private int force_install;

    /**
     * Separate from id; setting either one leaves the other unchanged.
     */
    private int item_id;

    private List<Blog> blog;

    private List<Comment> comments;

    /**
     * Expose changes Gson's handling only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case this is the only field of this class that
     * Gson keeps; otherwise the field is handled like the others.
     */
    @Expose
    private boolean isSelected;

    private boolean is_tire;

    /**
     * Boxed Boolean with three states: true, false, or null when unset. The getter returns null as
     * is, so callers must check it before unboxing.
     */
    private Boolean sjt_docs_required;

    public Boolean getSjt_docs_required() {
        return sjt_docs_required;
    }

    public void setSjt_docs_required(Boolean sjt_docs_required) {
        this.sjt_docs_required = sjt_docs_required;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public boolean isIs_tire() {
        return is_tire;
    }

    public void setIs_tire(boolean is_tire) {
        this.is_tire = is_tire;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Blog> getBlog() {
        return blog;
    }

    public void setBlog(List<Blog> blog) {
        this.blog = blog;
    }

    public List<Question> getFrequently_questions() {
        return frequently_questions;
    }

    public void setFrequently_questions(List<Question> frequently_questions) {
        this.frequently_questions = frequently_questions;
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




    public List<SuitableCar> getSuitable_cars() {
        return suitable_cars;
    }

    public void setSuitable_cars(List<SuitableCar> suitable_cars) {
        this.suitable_cars = suitable_cars;
    }

    public int getCall_need() {
        return call_need;
    }

    public void setCall_need(int call_need) {
        this.call_need = call_need;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }

    public int getIs_pack() {
        return is_pack;
    }

    public void setIs_pack(int is_pack) {
        this.is_pack = is_pack;
    }

    public String getImage() {
        return image;
    }

    /**
     * Reads the same favorite field as isFavorite, so a value written through setFavorite shows
     * here too.
     */
    public boolean getIs_faved() {
        return favorite;
    }

    public void setIs_faved(boolean favorite) {
        this.favorite = favorite;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_limited() {
        return is_limited;
    }

    public void setIs_limited(int is_limited) {
        this.is_limited = is_limited;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPoint_text() {
        return point_text;
    }

    public void setPoint_text(String point_text) {
        this.point_text = point_text;
    }

    public float getPrice_percent() {
        return price_percent;
    }

    public void setPrice_percent(float price_percent) {
        this.price_percent = price_percent;
    }

    public boolean isIs_notified() {
        return is_notified;
    }

    public void setIs_notified(boolean is_notified) {
        this.is_notified = is_notified;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getGuaranty_month() {
        return guaranty_month;
    }

    public void setGuaranty_month(int guaranty_month) {
        this.guaranty_month = guaranty_month;
    }

    public String getLimit_text() {
        return limit_text;
    }

    public void setLimit_text(String limit_text) {
        this.limit_text = limit_text;
    }

    public String getReturn_condition() {
        return return_condition;
    }

    public void setReturn_condition(String return_condition) {
        this.return_condition = return_condition;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<Product> getSimilar() {
        return similar;
    }

    public void setSimilar(List<Product> similar) {
        this.similar = similar;
    }

    public Float getAvg_rate() {
        return avg_rate;
    }

    public void setAvg_rate(Float avg_rate) {
        this.avg_rate = avg_rate;
    }

    public int getNumber_of_comments() {
        return number_of_comments;
    }

    public void setNumber_of_comments(int number_of_comments) {
        this.number_of_comments = number_of_comments;
    }

    public  String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public List<ProductFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<ProductFeature> features) {
        this.features = features;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_per_order() {
        return max_per_order;
    }

    public void setMax_per_order(int max_per_order) {
        this.max_per_order = max_per_order;
    }

    public int getIs_organization() {
        return is_organization;
    }

    public void setIs_organization(int is_organization) {
        this.is_organization = is_organization;
    }

    public List<VendorItem> getVendors() {
        return vendors;
    }

    public void setVendors(List<VendorItem> vendors) {
        this.vendors = vendors;
    }

    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

}
