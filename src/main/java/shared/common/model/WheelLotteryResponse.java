/*
 * Serializable lottery result carrying a discount code, a Gifts value, a winner flag, a message
 * and points, each behind a plain getter and setter.
 */
package shared.common.model;

import java.io.Serializable;

public class WheelLotteryResponse implements Serializable {
    private String discountCode;
    private Gifts gift;
    /**
     * Boxed Boolean: it stays null when never set, and unboxing null into a boolean throws
     * NullPointerException.
     */
    private Boolean is_winner;
    private String message;
    /**
     * points is text, so any arithmetic on it needs parsing first.
     */
    private String points;

    public String getDiscountCode() {
        return this.discountCode;
    }

    public Gifts getGift() {
        return this.gift;
    }

    public Boolean getIs_winner() {
        return this.is_winner;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPoints() {
        return this.points;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setGift(Gifts gift) {
        this.gift = gift;
    }

    public void setIs_winner(Boolean is_winner) {
        this.is_winner = is_winner;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
