package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The lottery wheel: status 0 means the wheel is off and message says why. data holds the
 * wheel's slices in display order.
 */
public class WheelResponse implements Serializable {
    private int status;
    private String message;
    private List<Gifts> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Gifts> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Gifts> data) {
        this.data = data;
    }
}
