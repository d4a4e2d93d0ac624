/*
 * Describes one time entry: an int id, a type string, start and stop timestamps kept as raw
 * strings, and an int active flag. Nothing parses the timestamps or checks their order, so
 * start_ts is not verified to come before stop_ts.
 */
package features.store.model;

public class OrderTime {

    private int id;
    private String type;
    private String start_ts;
    private String stop_ts;
    private int active;

    public int getActive() {
        return active;
    }

    public int getId() {
        return id;
    }

    public String getStart_ts() {
        return start_ts;
    }

    public String getStop_ts() {
        return stop_ts;
    }

    public String getType() {
        return type;
    }


    public void setActive(int active) {
        this.active = active;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart_ts(String start_ts) {
        this.start_ts = start_ts;
    }

    public void setStop_ts(String stop_ts) {
        this.stop_ts = stop_ts;
    }

    public void setType(String type) {
        this.type = type;
    }

}
