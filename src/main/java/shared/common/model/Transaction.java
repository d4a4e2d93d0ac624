/*
 * Mutable record of one transaction as kept in Wallet's list. It holds an integer amount, order id
 * and type, and keeps the creation time, cashable flag and operation as strings. Each field has a
 * plain getter and setter, with no checks or derived values.
 */
package shared.common.model;

public class Transaction {
    private int amount;
    private String created_at;
    /**
     * Held as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String is_cashable;
    private String operation;
    private int order_id;
    private int type;

    public int getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIs_cashable() {
        return is_cashable;
    }

    public String getOperation() {
        return operation;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_cashable(String is_cashable) {
        this.is_cashable = is_cashable;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
