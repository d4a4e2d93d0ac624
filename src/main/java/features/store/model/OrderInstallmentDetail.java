/*
 * Holds an order's installment figures: price, installation costs, pre-payment, profit, monthly
 * profit and payment, final price and month count, each an int with a getter and setter. Unlike
 * InstallmentCalc, it is not Serializable, keeps monthly_profit as an int and has neither
 * total_price nor max_month. Nothing here computes one field from another.
 */
package features.store.model;

public class OrderInstallmentDetail {
    private int final_price;
    private int installation_costs;
    private int month;
    private int monthly_payment;
    /**
     * An int here, matching its setter, so no fractional value can be stored.
     */
    private int monthly_profit;
    private int pre_payment;
    private int price;
    private int profit;

    public int getFinal_price() {
        return final_price;
    }

    public int getInstallation_costs() {
        return installation_costs;
    }

    public int getMonth() {
        return month;
    }

    public int getMonthly_payment() {
        return monthly_payment;
    }

    public int getMonthly_profit() {
        return monthly_profit;
    }

    public int getPre_payment() {
        return pre_payment;
    }

    public int getPrice() {
        return price;
    }

    public int getProfit() {
        return profit;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public void setInstallation_costs(int installation_costs) {
        this.installation_costs = installation_costs;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthly_payment(int monthly_payment) {
        this.monthly_payment = monthly_payment;
    }

    public void setMonthly_profit(int monthly_profit) {
        this.monthly_profit = monthly_profit;
    }

    public void setPre_payment(int pre_payment) {
        this.pre_payment = pre_payment;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }


}
