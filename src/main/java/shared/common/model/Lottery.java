/*
 * A lottery record with an id, a title, an expiry time and an expired flag, read and written
 * through plain accessors.
 */
package shared.common.model;

public class Lottery {
    private int lottery_id;
    /**
     * The flag and the expiry time below are wrapper types, so they are null until set, and
     * unboxing a null into boolean or long throws NullPointerException.
     */
    private Boolean is_expired_time;
    private Long expire_time;
    private String lottery_title;

    public Long getExpire_time() {
        return expire_time;
    }
    public Boolean getIs_expired_time() {
        return is_expired_time;
    }
    public int getLottery_id() {
        return lottery_id;
    }

    public String getLottery_title() {
        return lottery_title;
    }

    public void setExpire_time(Long expire_time) {
        this.expire_time = expire_time;
    }
    public void setIs_expired_time(Boolean is_expired_time) {
        this.is_expired_time = is_expired_time;
    }
    public void setLottery_id(int lottery_id) {
        this.lottery_id = lottery_id;
    }

    public void setLottery_title(String lottery_title) {
        this.lottery_title = lottery_title;
    }
}
