/*
 * Holds a name and a full_url string. CarDocuments keeps two of these, and both classes are
 * Serializable so the pair can be passed as one object.
 */
package shared.common.model;

import java.io.Serializable;

public class CarCartInfo implements Serializable {
    private String full_url;
    private String name;

    public String getFull_url() {
        return full_url;
    }

    public String getName() {
        return name;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
