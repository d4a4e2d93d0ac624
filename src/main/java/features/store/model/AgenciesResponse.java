/*
 * Holds the agency list under data; until it is set, the list is null rather than empty.
 */
package features.store.model;

import java.util.List;

/**
 * Delivery agencies, wrapped under data.
 */
public class AgenciesResponse {
    private List<Agency> data;

    public List<Agency> getData() {
        return data;
    }

    public void setData(List<Agency> data) {
        this.data = data;
    }
}
