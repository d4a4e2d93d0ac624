package ir.zalredor.kacharcar.model;

/**
 * A reason for cancelling an order: title is shown, key is sent with the cancel request. The
 * screen builds these itself.
 */
public class OrderCancelResult {
    private String title;
    private String key;
    private int id;

    public OrderCancelResult() {
    }

    public OrderCancelResult(String title, String key, int id) {
        this.title = title;
        this.key = key;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(int id) {
        this.id = id;
    }
}
