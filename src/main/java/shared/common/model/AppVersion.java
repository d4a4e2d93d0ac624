/*
 * Holds five version strings with plain accessors and no validation. SplashActivity passes ess and
 * not_ess to Integer.parseInt and compares each with 113, so those two must hold decimal integers
 * whenever they reach that code.
 */
package shared.common.model;

public class AppVersion {

    private String ess;
    private String i_ess;
    private String i_not_ess;
    private String not_ess;
    private String update_url;

    public String getEss() {
        return ess;
    }

    public String getI_ess() {
        return i_ess;
    }

    public String getI_not_ess() {
        return i_not_ess;
    }

    public String getNot_ess() {
        return not_ess;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setEss(String ess) {
        this.ess = ess;
    }

    public void setI_ess(String i_ess) {
        this.i_ess = i_ess;
    }

    public void setI_not_ess(String i_not_ess) {
        this.i_not_ess = i_not_ess;
    }

    public void setNot_ess(String not_ess) {
        this.not_ess = not_ess;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }
}
