/*
 * The store's support, shop-by-car, brand and checkout end points of the
 * stand-in backend (see StubServer), those of com.microsoft.clarity.ae.a and wk.i that the
 * support screens, CarsActivity, CarActivity, BrandActivity, FilterActivity and OrderInfoActivity
 * send: the customer's tickets ("tickets", "ticket_detail", "new_message"; a new ticket is
 * OrdersApi's "new_ticket"), the popular cars ("popular_cars"; the categories and their products,
 * "categories", "cat_items" and "filter", are StoreCheckoutApi's), a product search ("search_products"), a brand with its products ("brand"), the ways of delivery
 * ("shipping_types"), and for a limited product's delivery the vendor's days off, hours and
 * places ("vendor_off_days", "hours", "vendor_addresses").
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class StoreSupportApi {

    /** Products and cars per page. */
    static final int PAGE = 10;

    private final State state;

    StoreSupportApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("tickets", this::tickets);
        routes.put("ticket_detail", this::ticketDetail);
        routes.put("new_message", this::newMessage);
        routes.put("popular_cars", this::popularCars);
        routes.put("search_products", this::search);
        routes.put("brand", this::brand);
        routes.put("shipping_types", call -> state.seedArray("shipping_types"));
        routes.put("vendor_off_days", this::offDays);
        routes.put("hours", this::hours);
        routes.put("vendor_addresses", this::vendorAddresses);
    }

    /** TicketsResponse {data: [Ticket]}: each with its last message, without the message list. */
    private Object tickets(Call call) {
        User user = state.requireUser(call);
        JsonArray out = new JsonArray();
        for (JsonObject ticket : user.tickets) {
            JsonObject shown = ticket.deepCopy();
            JsonArray messages = shown.getAsJsonArray("messages");
            shown.remove("messages");
            if (messages.size() > 0) {
                shown.add("last_message", messages.get(messages.size() - 1));
            }
            out.add(shown);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", out);
        return reply;
    }

    /** TicketResponse {data: Ticket} with the messages, the latest first; reading it clears unseen. */
    private Object ticketDetail(Call call) {
        JsonObject ticket = ticket(state.requireUser(call), call);
        ticket.addProperty("unseen", 0);
        JsonObject shown = ticket.deepCopy();
        JsonArray latestFirst = new JsonArray();
        JsonArray messages = ticket.getAsJsonArray("messages");
        for (int k = messages.size() - 1; k >= 0; k--) {
            latestFirst.add(messages.get(k));
        }
        shown.add("messages", latestFirst);
        JsonObject reply = new JsonObject();
        reply.add("data", shown);
        return reply;
    }

    /** A reply of the customer to an open ticket, with an optional uploaded image. */
    private Object newMessage(Call call) {
        User user = state.requireUser(call);
        JsonObject ticket = ticket(user, call);
        String text = call.required("message", "متن پیام را وارد کنید.");
        if (ticket.get("is_closed").getAsInt() == 1) {
            throw new Fail(400, "این تیکت بسته شده است.");
        }
        String image = call.text("image");
        if (image != null && !image.isEmpty()) {
            State.Upload upload = state.uploads.get(image);
            if (upload == null || upload.owner != user) {
                throw new Fail(400, "تصویر پیدا نشد. دوباره بارگذاری کنید.");
            }
        }
        JsonArray messages = ticket.getAsJsonArray("messages");
        JsonObject message = new JsonObject();
        message.addProperty("id", messages.size() + 1);
        message.addProperty("text", text);
        message.addProperty("created_at", State.now());
        message.addProperty("is_customer", 1);
        if (image != null && !image.isEmpty()) {
            message.addProperty("image", image);
        }
        messages.add(message);
        ticket.addProperty("last_ts", State.now());
        user.tickets.remove(ticket);
        user.tickets.add(0, ticket);
        return null;
    }

    private static JsonObject ticket(User user, Call call) {
        int id = call.integer("ticket_id", 0);
        for (JsonObject ticket : user.tickets) {
            if (ticket.get("id").getAsInt() == id) {
                return ticket;
            }
        }
        throw new Fail(404, "تیکت پیدا نشد.");
    }

    /** CarResponse {data: [Car]}: a page of the store's popular cars. */
    private Object popularCars(Call call) {
        state.requireUser(call);
        JsonArray all = state.seedObject("store").getAsJsonArray("popular_cars");
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("data", page(list, call.integer("page", 1)));
        return reply;
    }

    /** SearchResponse {data: [Product]}: the products whose name holds the text. */
    private Object search(Call call) {
        String query = call.required("query", "عبارت جستجو خالی است.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.seedArray("products")) {
            if (element.getAsJsonObject().get("name").getAsString().contains(query)) {
                found.add(element.getAsJsonObject());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", cards(found));
        return reply;
    }

    /** BrandResponse {data: {brand, products: {data}}}: the brand and a page of its products. */
    private Object brand(Call call) {
        int brandId = call.integer("brand_id", 0);
        JsonObject brand = null;
        for (JsonElement element : state.seedObject("store").getAsJsonArray("brands")) {
            if (integer(element.getAsJsonObject(), "id") == brandId) {
                brand = element.getAsJsonObject();
            }
        }
        if (brand == null) {
            throw new Fail(404, "برند پیدا نشد.");
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : state.seedArray("products")) {
            if (integer(element.getAsJsonObject(), "brand_id") == brandId) {
                products.add(element.getAsJsonObject());
            }
        }
        JsonObject data = new JsonObject();
        data.add("brand", brand);
        data.add("products", wrap(page(list(cards(products)), call.integer("page", 1))));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("status", 1);
        return reply;
    }

    /** [Day]: the vendor's days off (Fridays unless it works on Fridays) in the coming 90 days, Jalali date in "date". */
    private Object offDays(Call call) {
        JsonObject vendor = vendor(call);
        JsonArray out = new JsonArray();
        if (!"1".equals(vendor.get("is_friday_work").getAsString())) {
            java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Tehran"));
            for (int n = 0; n <= 90; n++, day = day.plusDays(1)) {
                if (day.getDayOfWeek() == java.time.DayOfWeek.FRIDAY) {
                    int[] j = State.toJalali(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
                    JsonObject off = new JsonObject();
                    off.addProperty("date", String.format("%d/%02d/%02d", j[0], j[1], j[2]));
                    out.add(off);
                }
            }
        }
        return out;
    }

    /** [Hour]: two-hour delivery windows within the vendor's working hours on a date. */
    private Object hours(Call call) {
        JsonObject vendor = vendor(call);
        call.required("date", "تاریخ را مشخص کنید.");
        int start = Integer.parseInt(vendor.get("start_time").getAsString().substring(0, 2));
        int stop = Integer.parseInt(vendor.get("stop_time").getAsString().substring(0, 2));
        JsonArray out = new JsonArray();
        for (int hour = start; hour + 2 <= stop; hour += 2) {
            JsonObject window = new JsonObject();
            window.addProperty("id", hour);
            window.addProperty("start_ts", String.valueOf(hour));
            window.addProperty("stop_ts", String.valueOf(hour + 2));
            window.addProperty("timestamp", hour * 3600L);
            window.addProperty("active", 1);
            out.add(window);
        }
        return out;
    }

    /** AddressResponse {data: [Address]}: the vendor's place, where its customers take delivery. */
    private Object vendorAddresses(Call call) {
        JsonObject vendor = vendor(call);
        JsonObject address = new JsonObject();
        address.addProperty("id", vendor.get("id").getAsInt());
        address.addProperty("title", vendor.get("store_name").getAsString());
        address.add("address", vendor.get("address"));
        address.add("address_phone", vendor.get("phone"));
        address.add("lat", vendor.get("lat"));
        address.add("lng", vendor.get("lng"));
        JsonArray list = new JsonArray();
        list.add(address);
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    private JsonObject vendor(Call call) {
        state.requireUser(call);
        int id = call.integer("vendor_id", 0);
        for (JsonElement element : state.seedArray("vendors")) {
            if (integer(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail(404, "فروشنده پیدا نشد.");
    }

    private static JsonArray page(List<JsonElement> all, int page) {
        JsonArray out = new JsonArray();
        for (int k = Math.max(page - 1, 0) * PAGE; k < all.size() && k < Math.max(page, 1) * PAGE; k++) {
            out.add(all.get(k));
        }
        return out;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    /** The products in the shape of the app's list items; the price is 0 when out of stock. */
    private static JsonArray cards(List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject product : products) {
            JsonObject card = new JsonObject();
            for (String key : new String[] {"id", "name", "slug", "pic", "image", "stock", "old_price", "price_percent"}) {
                if (product.has(key)) {
                    card.add(key, product.get(key));
                }
            }
            int price = integer(product, "stock") > 0 ? integer(product, "price") : 0;
            card.addProperty("min_price", price);
            card.addProperty("max_price", price);
            out.add(card);
        }
        return out;
    }

    private static boolean contains(JsonArray array, int id) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int integer(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
