/*
 * Holds a single boolean flag, chk, behind a getter and setter.
 */
package features.super_app.model;

public class CheckCodeResponse {
    public boolean isChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }

    private boolean chk;
}
