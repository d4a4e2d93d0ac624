package shared.common.model;

import java.util.List;

/**
 * Documents a contract needs, wrapped under data.
 */
public class DocumentsResponse {
    private List<Document> data;

    public List<Document> getData() {
        return data;
    }

    public void setData(List<Document> data) {
        this.data = data;
    }
}
