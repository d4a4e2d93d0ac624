/*
 * Holds two text values, ABOUT and POLICY, each with a getter and setter; both stay null until
 * set.
 */
package features.store.model;

public class KacharData {
    private String ABOUT;
    private String POLICY;

    public String getABOUT() {
        return ABOUT;
    }

    public String getPOLICY() {
        return POLICY;
    }

    public void setABOUT(String ABOUT) {
        this.ABOUT = ABOUT;
    }

    public void setPOLICY(String POLICY) {
        this.POLICY = POLICY;
    }
}
