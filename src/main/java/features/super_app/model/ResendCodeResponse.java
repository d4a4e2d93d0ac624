/*
 * Wraps one string, sms_no; ResendCodeTask receives this object but reads none of its fields.
 */
package features.super_app.model;

public class ResendCodeResponse {
    public String getSms_no() {
        return sms_no;
    }

    public void setSms_no(String sms_no) {
        this.sms_no = sms_no;
    }

    private String sms_no;
}
