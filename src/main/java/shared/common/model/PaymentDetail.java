/*
 * Holds two strings, bank and url, each with a plain getter and setter.
 */
package shared.common.model;

public class PaymentDetail {
    private String bank;
    private String url;

    public String getBank() {
        return bank;
    }

    public String getUrl() {
        return url;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
