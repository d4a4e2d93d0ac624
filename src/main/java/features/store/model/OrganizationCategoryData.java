/*
 * Groups a category view of an organization: its name, the Organization, one OrganizationItem page
 * of products, a list of shared Cars and a list of Filter entries. Each field has a plain getter
 * and setter, and the list setters keep the caller's list reference.
 */
package features.store.model;

import java.util.List;

import shared.common.model.Cars;

public class OrganizationCategoryData {
    private String name;
    private Organization organ;
    /**
     * A single OrganizationItem, which carries the product list along with its paging counts, not
     * a list itself.
     */
    private OrganizationItem items;
    private List<Cars> cars;
    private List<Filter> filters;


    public List<Cars> getCars() {
        return cars;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public OrganizationItem getItems() {
        return items;
    }

    public Organization getOrgan() {
        return organ;
    }

    public String getName() {
        return name;
    }

    public void setCars(List<Cars> cars) {
        this.cars = cars;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setItems(OrganizationItem items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgan(Organization organ) {
        this.organ = organ;
    }

}
