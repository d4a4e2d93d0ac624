package shared.common.model;

/**
 * A points rule from the splash options. text is a number: the divisor or the points count
 * that the rule with this id stands for.
 */
public class PointsPattern {
    private int id;
    private int text;

    public int getId() {
        return id;
    }

    public int getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(int text) {
        this.text = text;
    }
}
