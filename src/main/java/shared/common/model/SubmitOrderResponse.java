/*
 * Pairs an int pay_need with a PaymentDetail holding a bank and a url. Either field can be left
 * unset: 0 for pay_need and null for pay_details.
 */
package shared.common.model;

public class SubmitOrderResponse {
    private int pay_need;
    private PaymentDetail pay_details;

    public PaymentDetail getPay_details() {
        return pay_details;
    }

    public int getPay_need() {
        return pay_need;
    }

    public void setPay_details(PaymentDetail pay_details) {
        this.pay_details = pay_details;
    }

    public void setPay_need(int pay_need) {
        this.pay_need = pay_need;
    }
}
