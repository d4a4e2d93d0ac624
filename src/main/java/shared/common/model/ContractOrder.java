/*
 * An order built from contract_id, vendor_id, month, a list of installment_info Documents and a
 * list of ContractOrderItem. The constructor sets is_installment to 1, pay_type to 0 and every
 * other final String to an empty string. None of these has a getter or setter, so they are the
 * same for every instance and can be read only by reflection. The five remaining fields have plain
 * accessors.
 */
package shared.common.model;

import java.util.List;

public class ContractOrder {

    private final String chassis_number;
    private final String date;
    private final String delivery_type;
    private final String depot_id;
    private final String dev_type;
    private final String discount_code;
    private final String national_id;
    private final String pay_bank;
    private final String plaque;
    private final String shipping;
    private final String text;
    private final String time_id;
    private final String is_major;
    private final String time;
    private final int is_installment;
    private int pay_type;
    private int contract_id;
    private int vendor_id;
    private int month;
    private List<Document> installment_info;
    private List<ContractOrderItem> items;

    /**
     * Parameter order differs from assignment order: new ContractOrder(5, 9, 12, docs, items)
     * gives contract_id 5, vendor_id 9 and month 12.
     */
    public ContractOrder(int contract_id, int vendor_id, int month, List<Document> installment_info, List<ContractOrderItem> items) {

        is_installment=1;
        date="";
        delivery_type="";
        depot_id="";
        dev_type="";
        discount_code="";
        pay_bank="";
        pay_type=0;
        shipping="";
        text="";
        time_id="";
        chassis_number="";
        national_id="";
        plaque="";
        is_major="";
        time="";

        this.contract_id = contract_id;
        this.vendor_id = vendor_id;
        this.installment_info = installment_info;
        this.items = items;
        this.month = month;
    }

    public int getContract_id() {
        return contract_id;
    }

    public List<Document> getInstallment_info() {
        return installment_info;
    }

    public List<ContractOrderItem> getItems() {
        return items;
    }

    public int getMonth() {
        return month;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public void setInstallment_info(List<Document> installment_info) {
        this.installment_info = installment_info;
    }

    public void setItems(List<ContractOrderItem> items) {
        this.items = items;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }
}
