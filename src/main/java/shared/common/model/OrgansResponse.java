/*
 * Wraps a single list of Organ objects as data; it is null until setData is called.
 */
package shared.common.model;

import java.util.List;

public class OrgansResponse {
    private List<Organ> data;

    public List<Organ> getData() {
        return data;
    }

    public void setData(List<Organ> data) {
        this.data = data;
    }
}
