/*
 * Serializable record of an installment breakdown: price, installation costs, pre-payment, profit,
 * monthly profit and monthly payment, final and total price, and the chosen month count with its
 * maximum. Every field is a plain value with a getter and setter. None is computed from another
 * here, so whoever fills the record decides whether the figures agree.
 */
package features.store.model;

import java.io.Serializable;

public class InstallmentCalc implements Serializable {
    private int final_price;
    private int installation_costs;
    private int max_month;
    /**
     * month and max_month are stored separately, and no check keeps month within max_month.
     */
    private int month;
    private int monthly_payment;
    /**
     * This field is a float but its setter takes an int, so values set through setMonthly_profit
     * are whole numbers widened to float. A fraction can only arrive by writing the field
     * directly, as reflection-based deserialization does.
     */
    private float monthly_profit;
    private int pre_payment;
    private int price;
    private int profit;
    private int total_price;

    public int getFinal_price() {
        return final_price;
    }

    public int getInstallation_costs() {
        return installation_costs;
    }

    public int getMax_month() {
        return max_month;
    }

    public int getMonth() {
        return month;
    }

    public int getMonthly_payment() {
        return monthly_payment;
    }

    public float getMonthly_profit() {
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

    public int getTotal_price() {
        return total_price;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public void setInstallation_costs(int installation_costs) {
        this.installation_costs = installation_costs;
    }

    public void setMax_month(int max_month) {
        this.max_month = max_month;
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

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }
}
