package com.microsoft.clarity.zh;

import android.content.Context;

import features.store.model.OrderDetailResponse;
import ir.zalredor.kacharcar.model.FactorResponse;
import ir.zalredor.kacharcar.model.Orders;
import ir.zalredor.kacharcar.model.OrdersResponse;
import ir.zalredor.kacharcar.model.service.ServiceSubmittedOrder;

/** Requests of the app-level screens: splash and orders. */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    /** "orders": the customer's product and service orders, current and archived. */
    public Orders E() {
        return post("orders", params(), Orders.class);
    }

    /** "product_orders": the customer's product orders, the archive (type 1) or the current ones (type 0). */
    public OrdersResponse H(int type) {
        return post("product_orders", params("type", type), OrdersResponse.class);
    }

    /** "product_order_detail": a product order with its items and tickets. */
    public OrderDetailResponse G(int orderId) {
        return post("product_order_detail", params("order_id", orderId), OrderDetailResponse.class);
    }

    /** "product_order_factor": the address of the order's invoice. */
    public FactorResponse D(int orderId) {
        return post("product_order_factor", params("order_id", orderId), FactorResponse.class);
    }

    /** "cancel_order": asks to cancel a product order for a reason (its key) with a description. */
    public void B(int orderId, String reason, String description) {
        post("cancel_order", params("order_id", orderId, "reason", reason, "description", description), Object.class);
    }

    /** "new_ticket": a support ticket about an order, with the name of an uploaded image or "". */
    public void J(String title, String description, String image, int orderId) {
        post("new_ticket", params("title", title, "description", description, "image", image, "order_id", orderId),
                Object.class);
    }

    /** "service_order_detail": a service order. */
    public ServiceSubmittedOrder I(int orderId) {
        return post("service_order_detail", params("order_id", orderId), ServiceSubmittedOrder.class);
    }

    /** "cancel_service": cancels a service order. */
    public void C(int orderId) {
        post("cancel_service", params("order_id", orderId), Object.class);
    }

    /** "organization_products": a page of a category's products in the organizational sale, for a national code. */
    public features.store.model.OrganizationCategoryData F(String nationalCode, int page, int categoryId) {
        return post("organization_products", params("national_code", nationalCode, "page", page, "category_id", categoryId),
                features.store.model.OrganizationCategoryData.class);
    }
}
