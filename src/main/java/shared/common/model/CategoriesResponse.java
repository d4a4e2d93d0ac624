/*
 * Wraps a list of CategoryChild in a single data field; the list is stored and returned as given,
 * without copying.
 */
package shared.common.model;

import java.util.List;

public class CategoriesResponse {
    private List<CategoryChild> data;

    public List<CategoryChild> getData() {
        return data;
    }

    public void setData(List<CategoryChild> data) {
        this.data = data;
    }
}
