package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A mechanic's working day. hours lists the open hours; active_hours is the same as one line of
 * text. Serializable because Mechanic holds a list of them.
 */
public class ServiceDay implements Serializable {
    private int id;
    private String name;
    private List<String> hours;
    private String active_hours;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getHours() {
        return hours;
    }

    public String getActive_hours() {
        return active_hours;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHours(List<String> hours) {
        this.hours = hours;
    }

    public void setActive_hours(String active_hours) {
        this.active_hours = active_hours;
    }
}
