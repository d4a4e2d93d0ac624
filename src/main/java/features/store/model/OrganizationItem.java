/*
 * One page of products: data holds this page's Product list, total the overall count and last_page
 * the final page number. Nothing here checks these values against each other.
 */
package features.store.model;

import java.util.List;

public class OrganizationItem {
    private int total;
    private int last_page;
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }


    public void setData(List<Product> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
