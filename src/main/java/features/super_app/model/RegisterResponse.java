package features.super_app.model;

/**
 * The session key of the newly registered user.
 */
public class RegisterResponse {
    private String api_key;

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }
}
