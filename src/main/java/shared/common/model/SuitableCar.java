package shared.common.model;

import java.io.Serializable;

/**
 * A car that a product fits. Serializable because Product holds a list of them.
 */
public class SuitableCar implements Serializable {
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
