package features.store.model;

/**
 * A sort order of a product list; the screens build these themselves.
 */
public class SortType {
    private int id;
    private String title;

    public SortType() {
    }

    public SortType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
