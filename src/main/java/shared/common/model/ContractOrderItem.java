/*
 * One item of a ContractOrder, holding count, id and install_need. is_installment is always 1
 * because it is final, set only here, and has no accessor. The single constructor requires all
 * three values, so there is no no-argument form.
 */
package shared.common.model;

public class ContractOrderItem {

    private final int is_installment;
    private int count;
    private int id;
    private int install_need;

    public ContractOrderItem(int count, int id, int install_need) {
        this.is_installment=1;
        this.count = count;
        this.id = id;
        this.install_need = install_need;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getInstall_need() {
        return install_need;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstall_need(int install_need) {
        this.install_need = install_need;
    }
}
