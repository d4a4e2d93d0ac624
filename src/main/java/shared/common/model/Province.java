/*
 * Pairs an id with a name through plain getters and setters; id reads 0 and name null until set.
 */
package shared.common.model;

/**
 * A province from the customer's profile.
 */
public class Province {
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
