package com.microsoft.clarity.ki;

import java.util.List;

import ir.zalredor.kacharcar.model.OrdersResponse;

/** The customer's current product orders: not yet delivered or cancelled. */
public class c extends com.microsoft.clarity.ii.a {

    public static c B2() {
        return new c();
    }

    @Override
    protected List<?> load(com.microsoft.clarity.zh.a request) {
        OrdersResponse orders = request.H(0);
        return orders == null ? null : join(orders.getData());
    }
}
