package ir.zalredor.kacharcar.model.service;

import java.io.Serializable;

/**
 * One service of a submitted service order. Serializable because ServiceSubmittedOrder holds a
 * list of them.
 */
public class ServiceSubmittedOrderItem implements Serializable {
    private int id;
    private String name;
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
