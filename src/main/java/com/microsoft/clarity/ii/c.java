package com.microsoft.clarity.ii;

import java.util.List;

import ir.zalredor.kacharcar.model.Orders;

/** The customer's service orders: the current ones, then the archive. */
public class c extends a {

    public static c x2() {
        return new c();
    }

    @Override
    protected List<?> load(com.microsoft.clarity.zh.a request) {
        Orders orders = request.E();
        return orders == null ? null : join(orders.getService_orders_curr(), orders.getService_orders_arch());
    }
}
