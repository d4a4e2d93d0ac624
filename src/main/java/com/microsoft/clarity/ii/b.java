package com.microsoft.clarity.ii;

import java.util.List;

import ir.zalredor.kacharcar.model.Orders;

/** The customer's product orders (purchases): the current ones, then the archive. */
public class b extends a {

    public static b z2() {
        return new b();
    }

    @Override
    protected List<?> load(com.microsoft.clarity.zh.a request) {
        Orders orders = request.E();
        return orders == null ? null : join(orders.getItem_orders_curr(), orders.getItem_orders_arch());
    }
}
