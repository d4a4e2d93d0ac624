/*
 * Holds four separate lists of submitted orders: product orders and service orders, each split
 * into an arch and a curr list. The getters return, and the setters store, the very list
 * references passed in, with no copying, no null checks and no link kept between the lists.
 */
package ir.zalredor.kacharcar.model;

import features.store.model.ProductSubmittedOrder;

import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrder;

import java.io.Serializable;
import java.util.List;

public class Orders implements Serializable {
    /**
     * All four lists start null and stay null until their setter runs; serializing an Orders works
     * only if each list and its elements are serializable.
     */
    private List<ProductSubmittedOrder> item_orders_arch;
    private List<ProductSubmittedOrder> item_orders_curr;
    private List<ServiceSubmittedOrder> service_orders_arch;
    private List<ServiceSubmittedOrder> service_orders_curr;

    public List<ProductSubmittedOrder> getItem_orders_arch() {
        return item_orders_arch;
    }

    public List<ProductSubmittedOrder> getItem_orders_curr() {
        return item_orders_curr;
    }

    public List<ServiceSubmittedOrder> getService_orders_arch() {
        return service_orders_arch;
    }

    public List<ServiceSubmittedOrder> getService_orders_curr() {
        return service_orders_curr;
    }

    public void setItem_orders_arch(List<ProductSubmittedOrder> item_orders_arch) {
        this.item_orders_arch = item_orders_arch;
    }

    public void setItem_orders_curr(List<ProductSubmittedOrder> item_orders_curr) {
        this.item_orders_curr = item_orders_curr;
    }

    public void setService_orders_arch(List<ServiceSubmittedOrder> service_orders_arch) {
        this.service_orders_arch = service_orders_arch;
    }

    public void setService_orders_curr(List<ServiceSubmittedOrder> service_orders_curr) {
        this.service_orders_curr = service_orders_curr;
    }
}
