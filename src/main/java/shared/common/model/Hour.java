/*
 * Holds one time entry: an id, start and stop values kept as strings, a numeric timestamp and an
 * int active value. It can be filled either field by field through the setters or all at once
 * through the five-argument constructor.
 */
package shared.common.model;

import java.io.Serializable;

public class Hour implements Serializable {
    private int id;
    private String start_ts;
    private String stop_ts;
    /**
     * Kept as a long, separate from the string start and stop values; no code here derives one
     * from the others or keeps them consistent.
     */
    private long timestamp;
    private int active;
    /**
     * The no-argument constructor leaves every field at its Java default: 0 for the numbers and
     * null for both strings.
     */
    public Hour() {
    }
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
    public long getTimestamp() {
        return timestamp;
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    /**
     * The second parameter, spelled star_ts, is the value stored into start_ts; arguments are
     * assigned in order with no checks.
     */
    public Hour(int id , String star_ts ,String stop_ts , long timestamp , int active){
        this.id = id;
        this.start_ts = star_ts;
        this.stop_ts = stop_ts;
        this.timestamp = timestamp;
        this.active = active;
    }
}
