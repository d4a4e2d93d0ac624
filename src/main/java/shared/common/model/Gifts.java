package shared.common.model;

import java.io.Serializable;

/**
 * One slice of the lottery wheel. child_type says what was won: "send", "other", "point" or
 * "discount". Serializable because WheelLotteryResponse holds one.
 */
public class Gifts implements Serializable {
    private int id;
    private String title;
    private String code;
    private String child_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getChild_type() {
        return child_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }
}
