/*
 * One discounted item in a sale: id, name, slug, image, prices, a deadline, stock, an is_limited
 * value and a priority. Each field has a plain getter and setter, and nothing in the class derives
 * one value from another.
 */
package shared.common.model;

import java.io.Serializable;

public class SaleItem implements Serializable {
    private int id;
    /**
     * An int, while old_price and price_percent are doubles, so mixing them in arithmetic promotes
     * the result to double.
     */
    private int min_price;
    private String name;
    private String slug;
    private double price_percent;
    private double old_price;
    /**
     * A long, so large epoch-style numbers fit without overflow; this class does not convert or
     * compare it.
     */
    private long deadline;
    /**
     * An int, so any number is accepted, not just two values.
     */
    private int is_limited;
    private String image;
    private int stock;
    /**
     * Stored as given; the class does no sorting or ranking by this value.
     */
    private int priority;

    public long getDeadline() {
        return deadline;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_limited() {
        return is_limited;
    }

    public int getMin_price() {
        return min_price;
    }

    public String getName() {
        return name;
    }

    public double getOld_price() {
        return old_price;
    }

    public double getPrice_percent() {
        return price_percent;
    }

    public int getPriority() {
        return priority;
    }

    public String getSlug() {
        return slug;
    }

    public int getStock() {
        return stock;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_limited(int is_limited) {
        this.is_limited = is_limited;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPrice_percent(double price_percent) {
        this.price_percent = price_percent;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

}
