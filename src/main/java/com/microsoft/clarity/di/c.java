package com.microsoft.clarity.di;

import java.util.List;

import ir.zalredor.kacharcar.model.Orders;

/** The home's page: the customer's current orders, purchases and services. */
public class c extends com.microsoft.clarity.ii.a {

    public static c E2() {
        return new c();
    }

    @Override
    protected List<?> load(com.microsoft.clarity.zh.a request) {
        Orders orders = request.E();
        return orders == null ? null : join(orders.getItem_orders_curr(), orders.getService_orders_curr());
    }
}
