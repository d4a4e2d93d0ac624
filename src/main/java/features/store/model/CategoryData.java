/*
 * Groups one category page: its name, the Options used for filtering, a Products page that wraps
 * its own data list, and a Cars list from the shared model. It only holds these values and adds no
 * logic.
 */
package features.store.model;

import java.util.List;
import shared.common.model.Cars;

/**
 * One page of a category: its name, filter options, products and the cars to filter by.
 */
public class CategoryData {
    private String name;
    private Options options;
    private Products products;
    /**
     * This stays null, not an empty list, until setCar_categories runs.
     */
    private List<Cars> car_categories;

    public String getName() {
        return name;
    }

    public Options getOptions() {
        return options;
    }

    public Products getProducts() {
        return products;
    }

    public List<Cars> getCar_categories() {
        return car_categories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public void setCar_categories(List<Cars> car_categories) {
        this.car_categories = car_categories;
    }
}
