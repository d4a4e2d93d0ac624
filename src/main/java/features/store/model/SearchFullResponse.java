/*
 * Groups search results into lists of brands, categories and products. The class has only getters,
 * with no setter or constructor, so its lists stay null unless they are assigned reflectively.
 */
package features.store.model;

import java.util.List;

import shared.common.model.Category;

public class SearchFullResponse {

    private List<Brand> brands;
    private List<Category> categories;
    private List<Product> products;

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Product> getProducts() {
        return products;
    }
}
