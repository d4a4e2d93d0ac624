/*
 * Pairs a bank string with a url string; the setters accept any value, null included.
 */
package shared.common.model;

public class BankInfo {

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
