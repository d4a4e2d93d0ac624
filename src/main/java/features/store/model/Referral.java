package features.store.model;

/**
 * The user's referral code and how many people have used it.
 */
public class Referral {
    private int count;
    private String referral;

    public int getCount() {
        return count;
    }

    public String getReferral() {
        return referral;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }
}
