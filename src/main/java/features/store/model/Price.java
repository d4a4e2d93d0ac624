package features.store.model;

import java.io.Serializable;

/**
 * The price range of a category in rials. Serializable: it travels in the PRICES extra.
 */
public class Price implements Serializable {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
