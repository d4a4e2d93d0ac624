/*
 * Holds one page of a sale listing: paging counters, a slug, the page's SaleItem list, a list of
 * name strings and an int goldenOrSpecial marker. Compared with SaleData, it is Serializable and
 * has goldenOrSpecial, but it has no last_chance list.
 */
package features.store.model;

import java.io.Serializable;
import java.util.List;

public class Sale implements Serializable {

    /**
     * last_page, count and page are stored as given, and nothing checks that page lies within
     * last_page.
     */
    private int last_page;
    private int count;
    private int page;
    private String slug;
    private List<SaleItem> items;
    /**
     * name is a list of Strings, not a single String.
     */
    private List<String> name;
    private int goldenOrSpecial;

    public int getLast_page() {
        return last_page;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getSlug() {
        return slug;
    }

    public List<SaleItem> getItems() {
        return items;
    }

    public List<String> getName() {
        return name;
    }

    public int getGoldenOrSpecial() {
        return goldenOrSpecial;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setItems(List<SaleItem> items) {
        this.items = items;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setGoldenOrSpecial(int goldenOrSpecial) {
        this.goldenOrSpecial = goldenOrSpecial;
    }
}
