package com.microsoft.clarity.ki;

import java.util.List;

import ir.zalredor.kacharcar.model.OrdersResponse;

/** The archive of the customer's product orders: delivered or cancelled. */
public class a extends com.microsoft.clarity.ii.a {

    public static a B2() {
        return new a();
    }

    @Override
    protected List<?> load(com.microsoft.clarity.zh.a request) {
        OrdersResponse orders = request.H(1);
        return orders == null ? null : join(orders.getData());
    }
}
