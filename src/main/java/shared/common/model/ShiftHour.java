package shared.common.model;

import java.io.Serializable;

/**
 * A free hour of a shift. Serializable: it travels in the CURRENT_TIME and TIMES bundles.
 * start_time and end_time are "HH:mm" strings and may be null.
 */
public class ShiftHour implements Serializable {
    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
