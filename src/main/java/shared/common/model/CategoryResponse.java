/*
 * Carries the category list in one field; getData returns null until setData or deserialization
 * fills it.
 */
package shared.common.model;

import java.util.List;

/**
 * Store categories, wrapped under data.
 */
public class CategoryResponse {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }
}
