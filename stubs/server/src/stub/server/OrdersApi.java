/*
 * The order end points of the stand-in backend (see StubServer), those of
 * com.microsoft.clarity.zh.a: the caller's orders ("orders", "product_orders"), a product order
 * with its items and tickets ("product_order_detail"), its invoice ("product_order_factor", a page
 * served at GET /invoice/<token>), a cancel request with a reason ("cancel_order"), a support
 * ticket, about an order or not ("new_ticket"), and the service orders ("service_order_detail",
 * "cancel_service"). Also a vendor's card ("vendor") of com.microsoft.clarity.ae.a.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.State.Order;
import stub.server.State.OrderItem;
import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class OrdersApi {

    /** Product order states; the app shows status_text and matches words of it. */
    static final int REGISTERED = 0;
    static final int CONFIRMED = 1;
    static final int SENT = 2;
    static final int DELIVERED = 3;
    static final int CANCEL_REQUESTED = 4;
    static final int CANCELLED = 5;
    private static final String[] STATUS_TEXTS = {
            "ثبت شده", "تایید شده", "ارسال شده", "تحویل داده شده", "درخواست کنسلی مشتری", "لغو شده"};
    /** The cancel reasons the app offers; "other" needs a description. */
    private static final List<String> REASONS = Arrays.asList("vendor_no_response", "to_add_discount",
            "found_lower_price", "disagreement_vendor", "want_edit_order", "long_process_time", "other");
    /** Service order states: only a waiting one may be cancelled. */
    static final int SERVICE_WAITING = 0;
    static final int SERVICE_DONE = 3;
    static final int SERVICE_CANCELLED = 4;

    private final State state;
    private final String invoiceUrl;
    /** Invoice pages handed out: token to {user, order}. */
    private final Map<String, Object[]> invoices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    OrdersApi(State state, String invoiceUrl) {
        this.state = state;
        this.invoiceUrl = invoiceUrl;
    }

    void register(Map<String, Handler> routes) {
        routes.put("orders", this::orders);
        routes.put("product_orders", this::productOrders);
        routes.put("product_order_detail", this::productOrderDetail);
        routes.put("product_order_factor", this::factor);
        routes.put("cancel_order", this::cancelOrder);
        routes.put("new_ticket", this::newTicket);
        routes.put("service_order_detail", this::serviceOrderDetail);
        routes.put("cancel_service", this::cancelService);
        routes.put("vendor", this::vendor);
    }

    /** Orders {item_orders_arch, item_orders_curr, service_orders_arch, service_orders_curr}, the latest first. */
    private Object orders(Call call) {
        User user = state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("item_orders_arch", productOrders(user, true));
        reply.add("item_orders_curr", productOrders(user, false));
        JsonArray serviceArchive = new JsonArray();
        JsonArray serviceCurrent = new JsonArray();
        for (JsonObject order : user.service_submitted_orders) {
            int status = order.get("status").getAsInt();
            (status == SERVICE_DONE || status == SERVICE_CANCELLED ? serviceArchive : serviceCurrent).add(order);
        }
        reply.add("service_orders_arch", serviceArchive);
        reply.add("service_orders_curr", serviceCurrent);
        return reply;
    }

    /** OrdersResponse {data: [ProductSubmittedOrder]}: type 1 the archive (delivered or cancelled), else the current ones. */
    private Object productOrders(Call call) {
        User user = state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", productOrders(user, call.integer("type", 0) == 1));
        return reply;
    }

    private JsonArray productOrders(User user, boolean archive) {
        JsonArray out = new JsonArray();
        for (int k = user.orders.size() - 1; k >= 0; k--) {
            Order order = user.orders.get(k);
            if ((order.status == DELIVERED || order.status == CANCELLED) == archive) {
                out.add(productOrder(user, order));
            }
        }
        return out;
    }

    /** OrderDetailResponse {data: ProductSubmittedOrder}, with its items and tickets. */
    private Object productOrderDetail(Call call) {
        User user = state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", productOrder(user, order(user, call)));
        return reply;
    }

    /** FactorResponse {data: url}: a page with the order's invoice. */
    private Object factor(Call call) {
        User user = state.requireUser(call);
        Order order = order(user, call);
        if (order.status == CANCELLED) {
            throw new Fail(400, "برای سفارش لغو شده فاکتور صادر نمی‌شود.");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        invoices.put(token, new Object[] {user, order});
        JsonObject reply = new JsonObject();
        reply.addProperty("data", invoiceUrl + token);
        return reply;
    }

    /** Asks to cancel a registered or confirmed order for a reason; the reason "other" needs a description. */
    private Object cancelOrder(Call call) {
        User user = state.requireUser(call);
        Order order = order(user, call);
        String reason = call.text("reason");
        String description = call.text("description");
        if (order.status == CANCEL_REQUESTED) {
            throw new Fail(400, "درخواست لغو این سفارش قبلا ثبت شده است.");
        }
        if (order.status != REGISTERED && order.status != CONFIRMED) {
            throw new Fail(400, "این سفارش دیگر قابل لغو نیست.");
        }
        if (reason == null || !REASONS.contains(reason)) {
            throw new Fail(400, "دلیل لغو سفارش را انتخاب کنید.");
        }
        if (reason.equals("other") && (description == null || description.isEmpty())) {
            throw new Fail(400, "لطفا دلیل خود را توضیح دهید");
        }
        order.status = CANCEL_REQUESTED;
        order.cancel_reason = reason;
        order.cancel_text = description;
        return null;
    }

    /** A new support ticket with its first message and an optional uploaded image; about an order when order_id is given. */
    private Object newTicket(Call call) {
        User user = state.requireUser(call);
        String title = call.required("title", "عنوان را وارد کنید.");
        String description = call.required("description", "توضیحات را وارد کنید.");
        int orderId = call.integer("order_id", 0);
        if (orderId != 0) {
            order(user, call);
        }
        String image = call.text("image");
        if (image != null && !image.isEmpty()) {
            State.Upload upload = state.uploads.get(image);
            if (upload == null || upload.owner != user) {
                throw new Fail(400, "تصویر پیدا نشد. دوباره بارگذاری کنید.");
            }
        }
        int id = 1;
        for (User anyone : state.users) {
            for (JsonObject ticket : anyone.tickets) {
                id = Math.max(id, ticket.get("id").getAsInt() + 1);
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", 1);
        message.addProperty("text", description);
        message.addProperty("created_at", State.now());
        message.addProperty("is_customer", 1);
        if (image != null && !image.isEmpty()) {
            message.addProperty("image", image);
        }
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.addProperty("order_id", orderId);
        ticket.addProperty("title", title);
        ticket.addProperty("last_ts", State.now());
        ticket.addProperty("unseen", 0);
        ticket.addProperty("is_closed", 0);
        ticket.add("messages", messages);
        user.tickets.add(0, ticket);
        return null;
    }

    /** ServiceSubmittedOrder, as it is (not wrapped in data). */
    private Object serviceOrderDetail(Call call) {
        return serviceOrder(state.requireUser(call), call);
    }

    /** Cancels a service order still waiting to be accepted. */
    private Object cancelService(Call call) {
        JsonObject order = serviceOrder(state.requireUser(call), call);
        if (order.get("status").getAsInt() != SERVICE_WAITING) {
            throw new Fail(400, "این سفارش دیگر قابل لغو نیست.");
        }
        order.addProperty("status", SERVICE_CANCELLED);
        order.addProperty("status_text", "لغو شده");
        return null;
    }

    /** VendorResponse {data: Vendor}. */
    private Object vendor(Call call) {
        JsonObject vendor = vendor(call.integer("vendor_id", 0));
        if (vendor == null) {
            throw new Fail(404, "فروشنده پیدا نشد.");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", vendor);
        return reply;
    }

    /** The invoice page of a token that product_order_factor handed out. */
    void invoice(HttpExchange exchange) throws IOException {
        try (exchange) {
            String token = exchange.getRequestURI().getPath().substring("/invoice/".length());
            int status = 200;
            StringBuilder page = new StringBuilder("<html dir=\"rtl\"><head><meta charset=\"utf-8\"></head><body>");
            synchronized (state) {
                Object[] invoice = invoices.get(token);
                if (invoice == null) {
                    status = 404;
                    page.append("<p>فاکتور پیدا نشد.</p>");
                } else {
                    JsonObject order = productOrder((User) invoice[0], (Order) invoice[1]);
                    NumberFormat format = NumberFormat.getInstance(Locale.US);
                    page.append("<h1>فاکتور سفارش ").append(order.get("id").getAsInt()).append("</h1><table>");
                    for (JsonElement element : order.getAsJsonArray("items")) {
                        JsonObject item = element.getAsJsonObject();
                        page.append("<tr><td>").append(item.get("name").getAsString()).append("</td><td>")
                                .append(item.get("qnt").getAsInt()).append("</td><td>")
                                .append(format.format(item.get("price").getAsInt())).append("</td></tr>");
                    }
                    page.append("</table><p>جمع: ").append(format.format(order.get("price").getAsInt()))
                            .append(" تومان</p><p>قابل پرداخت: ").append(format.format(order.get("final_price").getAsInt()))
                            .append(" تومان</p>");
                }
            }
            byte[] bytes = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- helpers

    private static Order order(User user, Call call) {
        int id = call.integer("order_id", 0);
        for (Order order : user.orders) {
            if (order.id == id) {
                return order;
            }
        }
        throw new Fail(404, "سفارش پیدا نشد.");
    }

    private static JsonObject serviceOrder(User user, Call call) {
        int id = call.integer("order_id", 0);
        for (JsonObject order : user.service_submitted_orders) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new Fail(404, "سفارش پیدا نشد.");
    }

    private JsonObject vendor(int id) {
        for (JsonElement element : state.seedArray("vendors")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order in the shape of the app's ProductSubmittedOrder: items from the catalogue, prices, address and tickets. */
    private JsonObject productOrder(User user, Order order) {
        JsonObject out = new JsonObject();
        out.addProperty("id", order.id);
        out.addProperty("status", order.status);
        out.addProperty("status_text", STATUS_TEXTS[order.status]);
        out.addProperty("date", order.date);
        if (order.time != null) {
            out.add("time", order.time);
        }
        out.addProperty("customer_id", user.id);
        out.addProperty("deliver_type", order.deliver_type);
        out.addProperty("pay_type", order.pay_type);
        out.addProperty("text", order.text);
        out.addProperty("tracking_code", order.tracking_code);
        out.addProperty("address_id", order.address_id);
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsInt() == order.address_id) {
                out.addProperty("address", address.get("address").getAsString());
                out.addProperty("address_phone", address.get("address_phone").getAsString());
                out.addProperty("lat", address.get("lat").getAsDouble());
                out.addProperty("lng", address.get("lng").getAsDouble());
            }
        }
        JsonArray items = new JsonArray();
        int price = 0;
        for (int k = 0; k < order.items.size(); k++) {
            OrderItem line = order.items.get(k);
            JsonObject product = state.product(line.product_id);
            if (product == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("order_item_id", order.id * 100 + k + 1);
            item.addProperty("item_vendor_id", product.get("item_id").getAsInt());
            item.addProperty("vendor_id", product.get("vendor_id").getAsInt());
            item.addProperty("vendor_name", product.get("vendor_name").getAsString());
            item.addProperty("name", product.get("name").getAsString());
            item.addProperty("price", product.get("price").getAsInt());
            item.addProperty("qnt", line.count);
            item.addProperty("status", order.status);
            item.addProperty("status_text", STATUS_TEXTS[order.status]);
            item.addProperty("rated", commented(user, order.id, product.get("item_id").getAsInt()) ? 1 : 0);
            item.addProperty("guaranty_text", line.guaranty_text);
            item.addProperty("maintenance_text", line.maintenance_text);
            JsonObject vendor = vendor(product.get("vendor_id").getAsInt());
            if (vendor != null) {
                JsonObject address = new JsonObject();
                address.add("address", vendor.get("address"));
                address.add("lat", vendor.get("lat"));
                address.add("lng", vendor.get("lng"));
                item.add("address", address);
                if (k == 0) {
                    out.add("vendor_id", vendor.get("id"));
                    out.add("vendor_address", vendor.get("address"));
                    out.add("vendor_phone", vendor.get("phone"));
                    out.add("vendor_lat", vendor.get("lat"));
                    out.add("vendor_lng", vendor.get("lng"));
                }
            }
            items.add(item);
            price += product.get("price").getAsInt() * line.count;
        }
        out.add("items", items);
        out.addProperty("price", price);
        out.addProperty("delivery_cost", order.delivery_cost);
        out.addProperty("travel_expenses", order.travel_expenses);
        out.addProperty("dis_amount", order.dis_amount);
        out.addProperty("final_price", price + order.delivery_cost + order.travel_expenses - order.dis_amount);
        JsonArray tickets = new JsonArray();
        for (JsonObject ticket : user.tickets) {
            if (ticket.get("order_id").getAsInt() == order.id) {
                JsonObject shown = ticket.deepCopy();
                JsonArray messages = ticket.getAsJsonArray("messages");
                shown.add("last_message", messages.get(messages.size() - 1));
                tickets.add(shown);
            }
        }
        out.add("tickets", tickets);
        return out;
    }

    private static boolean commented(User user, int orderId, int vendorItemId) {
        for (JsonObject comment : user.comments) {
            if (comment.get("order_id").getAsInt() == orderId
                    && comment.get("item_vendor_id").getAsInt() == vendorItemId) {
                return true;
            }
        }
        return false;
    }
}
