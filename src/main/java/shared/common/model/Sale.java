package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of sale items together with paging counters, a slug, a name kept as a list of strings and
 * an int goldenOrSpecial value. All fields are plain values with no logic joining them.
 */
public class Sale implements Serializable {
    /**
     * A list of strings, not a single string, so getName returns the list reference or null.
     */
    private List<String> name;
    private String slug;
    private List<SaleItem> items;
    /**
     * last_page, page and count are stored as given; nothing checks that page <= last_page or that
     * count matches items.size().
     */
    private int last_page;
    private int page;
    private int count;
    /**
     * An int with no meaning defined in this class; it is 0 until set.
     */
    private int goldenOrSpecial;

    public int getCount() {
        return count;
    }

    public int getGoldenOrSpecial() {
        return goldenOrSpecial;
    }

    public List<SaleItem> getItems() {
        return items;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<String> getName() {
        return name;
    }

    public int getPage() {
        return page;
    }

    public String getSlug() {
        return slug;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoldenOrSpecial(int goldenOrSpecial) {
        this.goldenOrSpecial = goldenOrSpecial;
    }

    public void setItems(List<SaleItem> items) {
        this.items = items;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

}
