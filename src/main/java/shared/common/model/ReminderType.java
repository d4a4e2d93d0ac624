package shared.common.model;

/**
 * The kind of a reminder badge; only stored and read back with Gson.
 */
public class ReminderType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
