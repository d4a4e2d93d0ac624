/*
 * Holds a sale listing page like Sale, but adds a separate last_chance list of SaleItem beside the
 * main items list. It is not Serializable, and its one-line accessors only read or assign fields.
 */
package features.store.model;

import java.util.List;

public class SaleData {

    private int last_page;
    private int count;
    private int page;
    private String slug;
    /**
     * last_chance and items are independent lists. The same item may sit in both, and either list
     * is null if it was never set.
     */
    private List<SaleItem> last_chance;
    private List<SaleItem> items;
    private List<String> name;

    public int getLast_page() { return last_page; }
    public int getCount() { return count; }
    public int getPage() { return page; }
    public String getSlug() { return slug; }
    public List<SaleItem> getLast_chance() { return last_chance; }
    public List<SaleItem> getItems() { return items; }
    public List<String> getName() { return name; }

    public void setLast_page(int last_page) { this.last_page = last_page; }
    public void setCount(int count) { this.count = count; }
    public void setPage(int page) { this.page = page; }
    public void setSlug(String slug) { this.slug = slug; }
    public void setLast_chance(List<SaleItem> last_chance) { this.last_chance = last_chance; }
    public void setItems(List<SaleItem> items) { this.items = items; }
    public void setName(List<String> name) { this.name = name; }
}
