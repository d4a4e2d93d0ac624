/*
 * Groups an integer account value, a second account kept as a String, and the list of Transaction
 * records under index. setIndex stores the caller's list reference, and getIndex returns that same
 * list.
 */
package shared.common.model;

import java.util.List;

public class Wallet {
    private int account;
    private List<Transaction> index;
    private String kacharAccount;

    public int getAccount() {
        return account;
    }

    public List<Transaction> getIndex() {
        return index;
    }

    public String getKacharAccount() {
        return kacharAccount;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setIndex(List<Transaction> index) {
        this.index = index;
    }

    public void setKacharAccount(String kacharAccount) {
        this.kacharAccount = kacharAccount;
    }
}
