/*
 * Wraps a single Wallet under data, which is null until setData is called.
 */
package shared.common.model;

public class WalletResponse {
    private Wallet data;

    public Wallet getData() {
        return data;
    }

    public void setData(Wallet data) {
        this.data = data;
    }
}
