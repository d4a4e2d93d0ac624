/*
 * The checkout end points of the stand-in backend (see StubServer): the store's categories
 * ("categories"), a category's products through the filters and sort orders ("filter", and
 * "cat_items" without filters), the products sold on installments ("installment_products"), the
 * prices of an order ("product_pay_info", "organ_product_pay_info"), its documents
 * ("submit_docs", "credit_docs") and the order itself ("product_order"), stored with the
 * customer's orders that OrdersApi serves. An online order is paid on the gateway's page
 * (GET /order_pay/<token>), as a wallet recharge is: opening it marks the order paid once and
 * links back to the app's pay result.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.State.Order;
import stub.server.State.OrderItem;
import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class StoreCheckoutApi {

    /** Products per page of a category. */
    static final int PAGE_SIZE = 5;
    /** What a mobile (travelling) installer charges per item, and what a shipping type costs. */
    static final int TRAVEL_EXPENSES = 100000;
    static final int DELIVERY_COST = 60000;

    private final State state;
    private final String gatewayUrl;
    private final SecureRandom random = new SecureRandom();
    /** Unpaid online bills: token to {user, order}. */
    private final Map<String, Object[]> bills = new HashMap<>();
    /** The documents each customer sent for the next order. */
    final Map<User, JsonArray> documents = new HashMap<>();

    StoreCheckoutApi(State state, String gatewayUrl) {
        this.state = state;
        this.gatewayUrl = gatewayUrl;
    }

    void register(Map<String, Handler> routes) {
        routes.put("categories", this::categories);
        routes.put("filter", this::filter);
        routes.put("cat_items", this::filter);
        routes.put("installment_products", this::installmentProducts);
        routes.put("product_pay_info", call -> payInfo(call, true));
        routes.put("organ_product_pay_info", call -> payInfo(call, false));
        routes.put("submit_docs", this::docs);
        routes.put("credit_docs", this::docs);
        routes.put("product_order", this::order);
    }

    /** CategoryResponse {data: [Category with children]}. */
    private Object categories(Call call) {
        state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", state.seedObject("store").getAsJsonArray("categories"));
        return reply;
    }

    /** The category's name and the ids of it and its sub-categories; 404 when unknown. */
    private Object[] category(int id) {
        for (JsonElement element : state.seedObject("store").getAsJsonArray("categories")) {
            JsonObject parent = element.getAsJsonObject();
            List<Integer> ids = new ArrayList<>();
            ids.add(parent.get("id").getAsInt());
            String name = parent.get("name").getAsString();
            String childName = null;
            for (JsonElement child : parent.getAsJsonArray("children")) {
                int childId = child.getAsJsonObject().get("id").getAsInt();
                ids.add(childId);
                if (childId == id) {
                    childName = child.getAsJsonObject().get("name").getAsString();
                }
            }
            if (ids.get(0) == id) {
                return new Object[] {name, ids};
            }
            if (childName != null) {
                List<Integer> one = new ArrayList<>();
                one.add(id);
                return new Object[] {childName, one};
            }
        }
        throw new Fail(404, "دسته بندی پیدا نشد.");
    }

    /**
     * CategoryData of a page: the category's products that pass the applied filters (feature id
     * and value) and the fixed filter (brand, car, vendor, price range, in stock), in the sort
     * order (1 dearest, 2 cheapest, 3 most visited, 4 newest, 5 best selling, 6 none).
     */
    private Object filter(Call call) {
        User user = state.requireUser(call);
        // category 0: every category (a vendor's or a car's products)
        int categoryId = call.integer("category_id", 0);
        Object[] category = categoryId == 0 ? new Object[] {"", null} : category(categoryId);
        @SuppressWarnings("unchecked")
        List<Integer> ids = (List<Integer>) category[1];
        JsonArray applied = call.body.has("filters") && call.body.get("filters").isJsonArray()
                ? call.body.getAsJsonArray("filters") : new JsonArray();
        JsonObject fix = call.object("fix_filter");
        List<JsonObject> found = new ArrayList<>();
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonElement element : state.seedArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (ids != null && !ids.contains(product.get("category_id").getAsInt())) {
                continue;
            }
            min = Math.min(min, product.get("price").getAsInt());
            max = Math.max(max, product.get("price").getAsInt());
            if (passes(product, applied, fix) && (fix == null || fits(product, fix, user))) {
                found.add(product);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingInt(p -> p.get("price").getAsInt());
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("id").getAsInt());
        switch (call.integer("sort", 6)) {
            case 1: found.sort(byPrice.reversed()); break;
            case 2: found.sort(byPrice); break;
            case 4: found.sort(byId.reversed()); break;
            case 5: found.sort(Comparator.comparingInt((JsonObject p) -> p.get("stock").getAsInt())); break;
            default: break;
        }
        JsonObject reply = page(found, call.integer("page", 1));
        reply.addProperty("name", (String) category[0]);
        JsonObject options = new JsonObject();
        options.add("filters", state.seedArray("store_filters"));
        JsonObject range = new JsonObject();
        range.addProperty("min", found.isEmpty() && min > max ? 0 : min);
        range.addProperty("max", max);
        options.add("price_range", range);
        reply.add("options", options);
        reply.add("car_categories", new JsonArray());
        return reply;
    }

    private static boolean passes(JsonObject product, JsonArray applied, JsonObject fix) {
        for (JsonElement element : applied) {
            JsonObject filter = element.getAsJsonObject();
            JsonObject features = product.has("features") ? product.getAsJsonObject("features") : new JsonObject();
            JsonElement value = features.get(filter.get("id").getAsString());
            if (value == null || !value.getAsString().equals(filter.get("value").getAsString())) {
                return false;
            }
        }
        if (fix == null) {
            return true;
        }
        int price = product.get("price").getAsInt();
        return !(number(fix, "brand_id") != 0 && number(product, "brand_id") != number(fix, "brand_id")
                || number(fix, "vendor_id") != 0 && number(product, "vendor_id") != number(fix, "vendor_id")
                || number(fix, "price_from") != 0 && price < number(fix, "price_from")
                || number(fix, "price_to") != 0 && price > number(fix, "price_to")
                || number(fix, "exists") != 0 && product.get("stock").getAsInt() <= 0);
    }

    /**
     * Whether one of the product's fitting cars (ids of car_brands' cars) matches the filter's car
     * chain: its maker (brandId), the car (modelId, or the model of the user's car myCarId) and
     * its type (tipId, a type of the car or, from the popular cars, the car itself).
     */
    private boolean fits(JsonObject product, JsonObject fix, User user) {
        int maker = number(fix, "brandId");
        int model = number(fix, "modelId");
        int tip = number(fix, "tipId");
        for (JsonObject car : user.cars) {
            if (model == 0 && number(car, "id") == number(fix, "myCarId")) {
                model = number(car, "model");
            }
        }
        if (maker == 0 && model == 0 && tip == 0) {
            return true;
        }
        JsonArray cars = product.has("cars") ? product.getAsJsonArray("cars") : new JsonArray();
        for (JsonElement brand : state.seedArray("car_brands")) {
            for (JsonElement element : brand.getAsJsonObject().getAsJsonArray("cars")) {
                JsonObject car = element.getAsJsonObject();
                int id = number(car, "id");
                if (cars.contains(car.get("id")) && (maker == 0 || number(brand.getAsJsonObject(), "id") == maker)
                        && (model == 0 || id == model) && (tip == 0 || id == tip || hasType(car, tip))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasType(JsonObject car, int tip) {
        for (JsonElement type : car.getAsJsonArray("types")) {
            if (number(type.getAsJsonObject(), "id") == tip) {
                return true;
            }
        }
        return false;
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }

    /** {products: {data: [card]}} of one page. */
    private static JsonObject page(List<JsonObject> products, int page) {
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k >= 0 && k < products.size() && k < page * PAGE_SIZE; k++) {
            data.add(card(products.get(k)));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("products", wrapper);
        return reply;
    }

    private static JsonObject card(JsonObject product) {
        JsonObject card = new JsonObject();
        for (String key : new String[] {"id", "name", "slug", "pic", "image", "stock", "old_price", "price_percent"}) {
            if (product.has(key)) {
                card.add(key, product.get(key));
            }
        }
        card.addProperty("min_price", product.get("stock").getAsInt() > 0 ? product.get("price").getAsInt() : 0);
        return card;
    }

    /** CategoryData of a page of the products sold on installments. */
    private Object installmentProducts(Call call) {
        state.requireUser(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.seedArray("products")) {
            if (number(element.getAsJsonObject(), "is_installment") == 1) {
                found.add(element.getAsJsonObject());
            }
        }
        JsonObject reply = page(found, call.integer("page", 1));
        reply.addProperty("name", "خرید اقساطی");
        return reply;
    }

    /** The seeded product of a vendor item id; 404 when unknown. */
    private JsonObject item(int itemId) {
        for (JsonElement element : state.seedArray("products")) {
            if (element.getAsJsonObject().get("item_id").getAsInt() == itemId) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail(404, "کالا پیدا نشد.");
    }

    /** Whether the order holds a limited item, whose owner's identity (chassis number and plaque) goes with it. */
    private boolean limited(Call call) {
        for (JsonElement element : call.body.getAsJsonArray("items")) {
            if (number(item(number(element.getAsJsonObject(), "id")), "is_limited") == 1) {
                return true;
            }
        }
        return false;
    }

    /** The order's prices: {price, service, delivery, travel, discount, discount text or null}. */
    private Object[] prices(Call call, boolean shipping) {
        JsonArray items = call.body.has("items") ? call.body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new Fail(400, "سبد خرید خالی است.");
        }
        int price = 0;
        int service = 0;
        int travel = 0;
        boolean plain = false;
        for (JsonElement element : items) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = item(number(line, "id"));
            int count = Math.max(1, number(line, "count"));
            if (product.get("stock").getAsInt() < count) {
                throw new Fail(400, "موجودی " + product.get("name").getAsString() + " کافی نیست.");
            }
            price += product.get("price").getAsInt() * count;
            if (number(line, "install_need") != 0) {
                service += number(product, "install_price") * count;
                if (number(line, "service_type") == 1) {
                    travel += TRAVEL_EXPENSES;
                }
            } else {
                plain = true;
            }
        }
        int delivery = shipping && plain && call.integer("shipping", 0) != 0 ? DELIVERY_COST : 0;
        int discount = 0;
        String text = null;
        String code = call.text("discount_code");
        if (code != null && !code.isEmpty()) {
            for (JsonElement element : state.seedArray("store_discounts")) {
                if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    discount = price * element.getAsJsonObject().get("percent").getAsInt() / 100;
                    text = element.getAsJsonObject().get("text").getAsString();
                }
            }
            if (text == null) {
                throw new Fail(400, "کد تخفیف معتبر نیست.");
            }
        }
        return new Object[] {price, service, delivery, travel, discount, text};
    }

    /** ProductPayInfo: the prices, the discount, and the plans of 2 to 6 installments. */
    private Object payInfo(Call call, boolean shipping) {
        state.requireUser(call);
        Object[] prices = prices(call, shipping);
        int price = (int) prices[0];
        int finalPrice = price + (int) prices[1] + (int) prices[2] + (int) prices[3] - (int) prices[4];
        JsonObject reply = new JsonObject();
        reply.addProperty("price", price);
        reply.addProperty("discount_amount", (int) prices[4]);
        reply.addProperty("final_price", finalPrice);
        reply.addProperty("can_pay_cash", state.seed.get("can_pay_cash").getAsInt());
        reply.addProperty("identity_needed", limited(call));
        JsonObject shippingDetails = new JsonObject();
        shippingDetails.addProperty("delivery_cost", (int) prices[2]);
        shippingDetails.addProperty("travel_expenses", (int) prices[3]);
        reply.add("shipping_details", shippingDetails);
        JsonObject service = new JsonObject();
        service.addProperty("price", (int) prices[1]);
        reply.add("service_details", service);
        JsonObject dis = new JsonObject();
        dis.addProperty("chk", prices[5] != null);
        if (prices[5] != null) {
            JsonObject info = new JsonObject();
            info.addProperty("text", (String) prices[5]);
            dis.add("info", info);
        }
        reply.add("dis", dis);
        JsonObject agsat = new JsonObject();
        String[] names = {"two", "three", "four", "five", "six"};
        for (int n = 2; n <= 6; n++) {
            JsonArray plan = new JsonArray();
            for (int k = 0; k < n; k++) {
                plan.add(finalPrice / n + (k == 0 ? finalPrice % n : 0));
            }
            agsat.add(names[n - 2], plan);
        }
        reply.add("agsat", agsat);
        return reply;
    }

    /**
     * Keeps the documents for the customer's next order; every required one must be an upload.
     * The car documents (submit_docs: the card's front, id 1, and back, id 2) stay on file, as
     * the splash's CarDocuments.
     */
    private Object docs(Call call) {
        User user = state.requireUser(call);
        JsonArray sent = call.body.has("documents") ? call.body.getAsJsonArray("documents") : new JsonArray();
        JsonObject car = new JsonObject();
        for (JsonElement element : sent) {
            JsonObject document = element.getAsJsonObject();
            String file = document.has("file") ? document.get("file").getAsString() : null;
            if (number(document, "is_required") == 1 && (file == null || state.upload(file) == null)) {
                throw new Fail(400, "تصویر تمامی مدارک مورد نیاز را وارد کنید.");
            }
            if (number(document, "id") == 1 || number(document, "id") == 2) {
                JsonObject card = new JsonObject();
                card.addProperty("name", file);
                car.add(number(document, "id") == 1 ? "car_cart_front" : "car_cart_back", card);
            }
        }
        documents.put(user, sent);
        if ("submit_docs".equals(call.endPoint)) {
            user.documents = car;
        }
        return null;
    }

    /**
     * SubmitOrderResponse: stores the order (registered, with its prices) with the customer's
     * orders. Online (pay_type 1): pay_need 1 and the gateway page of a new bill. Otherwise
     * (organisation credit, pay_type 0): an organisation must be picked and its limit cover the
     * price; nothing to pay.
     */
    private Object order(Call call) {
        User user = state.requireUser(call);
        Object[] prices = prices(call, true);
        int payType = call.integer("pay_type", 1);
        int finalPrice = (int) prices[0] + (int) prices[1] + (int) prices[2] + (int) prices[3] - (int) prices[4];
        if (payType == 0) {
            JsonObject organ = null;
            for (JsonElement element : state.seedArray("organizations")) {
                if (element.getAsJsonObject().get("id").getAsInt() == call.integer("organ_id", 0)) {
                    organ = element.getAsJsonObject();
                }
            }
            if (organ == null) {
                throw new Fail(400, "سازمان را انتخاب کنید");
            }
            if (organ.get("contract_limit").getAsInt() <= finalPrice) {
                throw new Fail(400, "مقدار خرید شما بیشتر از اعتبار تخصیص یافته از سوی سازمان می‌باشد");
            }
        }
        Order order = new Order();
        int id = 7001;
        for (User other : state.users) {
            for (Order existing : other.orders) {
                id = Math.max(id, existing.id + 1);
            }
        }
        order.id = id;
        for (JsonElement element : call.body.getAsJsonArray("items")) {
            OrderItem item = new OrderItem();
            item.product_id = item(number(element.getAsJsonObject(), "id")).get("id").getAsInt();
            item.count = Math.max(1, number(element.getAsJsonObject(), "count"));
            order.items.add(item);
        }
        order.status = OrdersApi.REGISTERED;
        order.date = State.now();
        order.address_id = call.integer("address_id", 0);
        order.pay_type = payType;
        order.text = call.text("text");
        if (limited(call)) {
            order.chassis_number = call.text("chassis_number");
            order.plaque = call.text("plaque");
        }
        order.tracking_code = String.valueOf(100000 + random.nextInt(900000));
        order.delivery_cost = (int) prices[2];
        order.travel_expenses = (int) prices[3];
        order.dis_amount = (int) prices[4];
        order.paid = payType == 0;
        user.orders.add(0, order);
        documents.remove(user);
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_need", payType == 1 ? 1 : 0);
        if (payType == 1) {
            String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            bills.put(token, new Object[] {order, finalPrice});
            JsonObject details = new JsonObject();
            details.addProperty("bank", "درگاه پرداخت آزمایشی");
            details.addProperty("url", gatewayUrl + token);
            reply.add("pay_details", details);
        }
        return reply;
    }

    /** The gateway: paying the bill of the token marks its order paid, once, and links back to the app. */
    void pay(HttpExchange exchange) throws IOException {
        try (exchange) {
            String token = exchange.getRequestURI().getPath().substring("/order_pay/".length());
            int status = 200;
            String text;
            synchronized (state) {
                Object[] bill = bills.get(token);
                if (bill == null) {
                    status = 404;
                    text = "صورتحساب پیدا نشد.";
                } else if (((Order) bill[0]).paid) {
                    text = "این صورتحساب قبلا پرداخت شده است.";
                } else {
                    Order order = (Order) bill[0];
                    order.paid = true;
                    text = "پرداخت با موفقیت انجام شد. <a href=\"appscheme://partshop.example/payLink/"
                            + order.tracking_code + "/" + bill[1] + "\">بازگشت به برنامه</a>";
                }
            }
            byte[] page = ("<html dir=\"rtl\"><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        }
    }
}
