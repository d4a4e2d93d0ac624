package shared.common.model;

import java.io.Serializable;

/**
 * The applied discount's description. Serializable because Discount holds it.
 */
public class DiscountInfo implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
