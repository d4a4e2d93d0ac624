/*
 * Describes one product shown in a sale list: id, name, image, slug, price figures, stock,
 * deadline, an is_limited value and a priority. The accessors are plain reads and writes, so no
 * discount is worked out from old_price and price_percent here.
 */
package features.store.model;

import java.io.Serializable;

public class SaleItem implements Serializable {

    private int id;
    private String name;
    private String image;
    private String slug;
    /**
     * min_price is an int while old_price is a double, so arithmetic that mixes the two is done in
     * double.
     */
    private int min_price;
    /**
     * deadline is a long, and its unit is not defined in this class.
     */
    private long deadline;
    private int stock;
    private double old_price;
    private double price_percent;
    private int is_limited;
    /**
     * priority is stored as given, and this class does no ordering by it.
     */
    private int priority;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getSlug() { return slug; }
    public int getMin_price() { return min_price; }
    public long getDeadline() { return deadline; }
    public int getStock() { return stock; }
    public double getOld_price() { return old_price; }
    public double getPrice_percent() { return price_percent; }
    public int getIs_limited() { return is_limited; }
    public int getPriority() { return priority; }

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setImage(String image) { this.image = image; }
    public void setSlug(String slug) { this.slug = slug; }
    public void setMin_price(int min_price) { this.min_price = min_price; }
    public void setDeadline(long deadline) { this.deadline = deadline; }
    public void setStock(int stock) { this.stock = stock; }
    public void setOld_price(double old_price) { this.old_price = old_price; }
    public void setPrice_percent(double price_percent) { this.price_percent = price_percent; }
    public void setIs_limited(int is_limited) { this.is_limited = is_limited; }
    public void setPriority(int priority) { this.priority = priority; }
}
