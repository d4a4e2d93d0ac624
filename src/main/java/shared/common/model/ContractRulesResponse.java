package shared.common.model;

import java.util.List;

/**
 * Contract rule texts, wrapped under data; callers show the first one.
 */
public class ContractRulesResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
