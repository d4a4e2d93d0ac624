package shared.common.model;

import java.util.List;

/**
 * The car tree (brands, their models and types), wrapped under data.
 */
public class CarsResponse {
    private List<Cars> data;

    public List<Cars> getData() {
        return data;
    }

    public void setData(List<Cars> data) {
        this.data = data;
    }
}
