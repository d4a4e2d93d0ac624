/*
 * Wraps one BankInfo object as pay_details, which is null until set.
 */
package shared.common.model;

public class RechargeResponse {
    private BankInfo pay_details;

    public BankInfo getPay_details() {
        return pay_details;
    }

    public void setPay_details(BankInfo pay_details) {
        this.pay_details = pay_details;
    }

}
