package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A day that can be reserved, with its free hours. id is the day id sent with a reservation
 * and date its date string. Serializable: the list travels in the SHIFTS bundle.
 */
public class ServiceShift implements Serializable {
    private int id;
    private String name;
    private String date;
    private List<ShiftHour> hours;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public List<ShiftHour> getHours() {
        return hours;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHours(List<ShiftHour> hours) {
        this.hours = hours;
    }
}
