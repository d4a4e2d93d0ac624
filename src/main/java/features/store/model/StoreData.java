/*
 * Gathers the content of the store's main screen into one object. It holds a notification comment,
 * a WheelResponse in index_cycle_gifts, a special section, and lists of blog posts, sliders,
 * categories, sections, new products, brands, special tags, lotteries and popular cars. Each
 * accessor simply reads or assigns one field with no defaults, so any part that was absent when
 * the object was filled stays null and callers must check it before use. The setter for
 * special_tags sits after the popular_cars accessors, and this order of declaration has no effect.
 */
package features.store.model;

import java.util.List;

import shared.common.model.Blog;
import shared.common.model.Category;
import shared.common.model.Lottery;
import shared.common.model.Slider;
import shared.common.model.Tag;
import shared.common.model.WheelResponse;

public class StoreData {

    private NotificationComment notification_comment;
    private WheelResponse index_cycle_gifts;
    /**
     * SpecialSection holds two Sale objects, so the special offers are reached through
     * getSpecial_section().getGolden() or getAmazing(). Any step in that chain may be null.
     */
    private SpecialSection special_section;
    private List<Blog> blog_posts;
    private List<Slider> sliders;
    private List<Category> categories;
    private List<Section> sections;
    /**
     * newItems has a camelCase name while the other fields use snake_case, and any name-based
     * mapping sees each name exactly as written.
     */
    private List<Product> newItems;
    private List<Brand> brands;
    private List<Tag> special_tags;
    private List<Lottery> lottery;
    /**
     * The lists are returned and stored by reference, so a caller that modifies a returned list
     * changes this object's content.
     */
    private List<Car> popular_cars;

    public NotificationComment getNotification_comment() {
        return notification_comment;
    }

    public void setNotification_comment(NotificationComment notification_comment) {
        this.notification_comment = notification_comment;
    }

    public WheelResponse getIndex_cycle_gifts() {
        return index_cycle_gifts;
    }

    public void setIndex_cycle_gifts(WheelResponse index_cycle_gifts) {
        this.index_cycle_gifts = index_cycle_gifts;
    }

    public SpecialSection getSpecial_section() {
        return special_section;
    }

    public void setSpecial_section(SpecialSection special_section) {
        this.special_section = special_section;
    }

    public List<Blog> getBlog_posts() {
        return blog_posts;
    }

    public void setBlog_posts(List<Blog> blog_posts) {
        this.blog_posts = blog_posts;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public List<Product> getNewItems() {
        return newItems;
    }

    public void setNewItems(List<Product> newItems) {
        this.newItems = newItems;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<Tag> getSpecial_tags() {
        return special_tags;
    }

    public List<Car> getPopular_cars() {
        return popular_cars;
    }

    public void setPopular_cars(List<Car> popular_cars) {
        this.popular_cars = popular_cars;
    }

    public void setSpecial_tags(List<Tag> special_tags) {
        this.special_tags = special_tags;
    }

    public List<Lottery> getLottery() {
        return lottery;
    }

    public void setLottery(List<Lottery> lottery) {
        this.lottery = lottery;
    }
}
