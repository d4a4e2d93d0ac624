package shared.common.model;

/**
 * An organization the user may buy through. contract_limit is compared with the final price
 * in whole rials.
 */
public class Organ {
    private int id;
    private String name;
    private String organ_name;
    private int contract_limit;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public int getContract_limit() {
        return contract_limit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public void setContract_limit(int contract_limit) {
        this.contract_limit = contract_limit;
    }
}
