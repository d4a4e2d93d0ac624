package shared.common.model;

import java.util.List;

/**
 * The user's addresses, wrapped under data.
 */
public class AddressResponse {
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public void setData(List<Address> data) {
        this.data = data;
    }
}
