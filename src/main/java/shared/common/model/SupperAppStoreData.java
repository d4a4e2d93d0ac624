/*
 * Collects the lists and objects shown together on one store screen: sliders, categories, new
 * products, tags, brands, posts, cars, sections, lotteries, a notification comment, a wheel
 * response and a special section. It is a pure holder: each getter returns the stored reference,
 * and each setter replaces it without copying or checks. Nested types such as SpecialSection and
 * Sale carry their own fields, so the data forms a tree reached through these getters.
 */
package shared.common.model;

import java.util.List;

public class SupperAppStoreData {

    /**
     * A separate list from sliders below; the two are filled and read independently.
     */
    private List<Slider> customer_sliders;
    /**
     * Written with its full package name, so it names shared.navigator.model.Category regardless
     * of any Category type in this package.
     */
    private List<shared.navigator.model.Category> categories;
    /**
     * Reuses Product, so each entry can carry that class's nested lists.
     */
    private List<Product> newItems;
    private List<Tag> special_tags;
    private List<Brand> brands;
    private List<Slider> sliders;
    private List<Blog> blog_posts;
    private List<Car> popular_cars;
    private List<Section> sections;
    private List<Lottery> lottery;
    /**
     * A single object, not a list; it is null when unset.
     */
    private NotificationComment notification_comment;
    /**
     * Held as a WheelResponse under the name index_cycle_gifts; its getter and setter keep that
     * name.
     */
    private WheelResponse index_cycle_gifts;

    /**
     * Holds the golden and amazing Sale objects, each with its own items and paging counters.
     */
    private SpecialSection special_section;

    public WheelResponse getIndex_cycle_gifts() {
        return index_cycle_gifts;
    }

    public List<Blog> getBlog_posts() {
        return blog_posts;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<shared.navigator.model.Category> getCategories() {
        return categories;
    }

    public List<Slider> getCustomer_sliders() {
        return customer_sliders;
    }

    public List<Lottery> getLottery() {
        return lottery;
    }

    public List<Product> getNewItems() {
        return newItems;
    }

    public NotificationComment getNotification_comment() {
        return notification_comment;
    }

    public List<Car> getPopular_cars() {
        return popular_cars;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public SpecialSection getSpecial_section() {
        return special_section;
    }

    public List<Tag> getSpecial_tags() {
        return special_tags;
    }

    public void setBlog_posts(List<Blog> blog_posts) {
        this.blog_posts = blog_posts;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setCategories(List<shared.navigator.model.Category> categories) {
        this.categories = categories;
    }

    public void setCustomer_sliders(List<Slider> customer_sliders) {
        this.customer_sliders = customer_sliders;
    }

    public void setIndex_cycle_gifts(WheelResponse index_cycle_gifts) {
        this.index_cycle_gifts = index_cycle_gifts;
    }

    public void setLottery(List<Lottery> lottery) {
        this.lottery = lottery;
    }

    public void setNewItems(List<Product> newItems) {
        this.newItems = newItems;
    }

    public void setNotification_comment(NotificationComment notification_comment) {
        this.notification_comment = notification_comment;
    }

    public void setPopular_cars(List<Car> popular_cars) {
        this.popular_cars = popular_cars;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }

    public void setSpecial_section(SpecialSection special_section) {
        this.special_section = special_section;
    }

    public void setSpecial_tags(List<Tag> special_tags) {
        this.special_tags = special_tags;
    }
}
