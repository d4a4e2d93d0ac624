/*
 * Wraps a list of Car objects as data; read-only, and null until filled.
 */
package features.store.model;

import java.util.List;

public class CarResponse {
    private List<Car> data;

    public List<Car> getData() {
        return data;
    }
}
