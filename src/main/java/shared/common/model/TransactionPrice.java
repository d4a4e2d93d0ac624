package shared.common.model;

/**
 * A suggested recharge amount. amount is a string of rials, handed as is to the recharge
 * request.
 */
public class TransactionPrice {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
