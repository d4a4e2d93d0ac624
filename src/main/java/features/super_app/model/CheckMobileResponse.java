/*
 * Carries an integer exists and a string sms_no; InsertMobileActivity branches on exists being 0
 * or 1 and forwards sms_no.
 */
package features.super_app.model;

public class CheckMobileResponse {
    public int getExists() {
        return exists;
    }

    public String getSms_no() {
        return sms_no;
    }

    public void setExists(int exists) {
        this.exists = exists;
    }

    public void setSms_no(String sms_no) {
        this.sms_no = sms_no;
    }

    private int exists;
    private String sms_no;
}
