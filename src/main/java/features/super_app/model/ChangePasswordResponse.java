package features.super_app.model;

/**
 * The new session key issued after the password changes.
 */
public class ChangePasswordResponse {
    private String api_key;

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }
}
