/*
 * The store's contract, comment, ticket-to-vendor, sale, wheel and referral end points of the
 * stand-in backend (see StubServer): installment contracts ("organs", "contract_rules",
 * "installment_info", "documents", "contract_order"), a product's comments ("comments",
 * "add_product_comment"), tickets to a vendor ("new_ticket_to_vendor"), delivery and installation ("deliver_times",
 * "agencies"), a limited product's documents ("slots"), the golden and special sales ("sale"), the
 * store's lucky wheel ("wheel_lottery"), referral ("referral", "send_referral") and the
 * organizational sale ("organization_products").
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class StoreContractsApi {

    /** Items of a sale page and of a comments page. */
    static final int PAGE_SIZE = 10;
    /** A sale item whose deadline is closer than this is a last chance. */
    static final long LAST_CHANCE_SECONDS = 24 * 3600;
    /** Delivery days offered, from tomorrow, Fridays left out. */
    static final int DELIVERY_DAYS = 5;
    static final int[][] DELIVERY_HOURS = {{9, 12}, {12, 15}, {15, 18}};

    private final State state;
    private final SecureRandom random = new SecureRandom();

    StoreContractsApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("organs", this::organs);
        routes.put("contract_rules", this::contractRules);
        routes.put("installment_info", this::installmentInfo);
        routes.put("documents", this::documents);
        routes.put("contract_order", this::contractOrder);
        routes.put("comments", this::comments);
        routes.put("add_product_comment", this::addComment);
        routes.put("new_ticket_to_vendor", this::ticketToVendor);
        routes.put("deliver_times", this::deliverTimes);
        routes.put("agencies", this::agencies);
        routes.put("slots", this::slots);
        routes.put("sale", this::sale);
        routes.put("wheel_lottery", this::wheel);
        routes.put("referral", this::referral);
        routes.put("send_referral", this::sendReferral);
        routes.put("organization_products", this::organizationProducts);
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private JsonObject store() {
        return state.seed.getAsJsonObject("store_contracts");
    }

    /** The catalogue product that has the vendor item, or a 400. */
    private JsonObject productOfItem(int vendorItemId) {
        for (JsonElement element : state.seedArray("products")) {
            if (element.getAsJsonObject().get("item_id").getAsInt() == vendorItemId) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail(400, "کالای انتخاب شده پیدا نشد.");
    }

    private JsonObject organ(int id) {
        for (JsonElement element : state.seedArray("organizations")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail(400, "سازمان انتخاب شده پیدا نشد.");
    }

    // ---- installment contracts

    /** OrgansResponse {data: Organ[]}: the organizations that sell on installments. */
    private Object organs(Call call) {
        state.requireUser(call);
        return data(state.seedArray("organizations"));
    }

    /** ContractRulesResponse {data: [text]}. */
    private Object contractRules(Call call) {
        state.requireUser(call);
        return data(store().get("contract_rules"));
    }

    /**
     * InstallmentCalc of a vendor item under an organ's contract: a pre-payment of the organ's
     * percent, the rest plus a monthly profit spread over the months (1..max_month), and the
     * installation cost when the item is installed.
     */
    private Object installmentInfo(Call call) {
        state.requireUser(call);
        JsonObject organ = organ(call.integer("contract_id", 0));
        JsonObject product = productOfItem(call.integer("vendor_item_id", 0));
        int maxMonth = organ.get("max_month").getAsInt();
        int month = call.integer("month", 0);
        if (month < 1 || month > maxMonth) {
            month = maxMonth;
        }
        int price = product.get("price").getAsInt();
        int install = product.has("install_price") ? product.get("install_price").getAsInt() : 0;
        float monthlyProfit = organ.get("monthly_profit").getAsFloat();
        int prePayment = price * organ.get("pre_payment_percent").getAsInt() / 100;
        int rest = price - prePayment;
        int profit = Math.round(rest * monthlyProfit / 100f * month);
        if (price > organ.get("contract_limit").getAsInt()) {
            throw new Fail(400, "مبلغ کالا بیش از سقف قرارداد سازمان است.");
        }
        JsonObject calc = new JsonObject();
        calc.addProperty("price", price);
        calc.addProperty("pre_payment", prePayment);
        calc.addProperty("monthly_profit", monthlyProfit);
        calc.addProperty("month", month);
        calc.addProperty("max_month", maxMonth);
        calc.addProperty("profit", profit);
        calc.addProperty("monthly_payment", (rest + profit) / month);
        calc.addProperty("installation_costs", install);
        calc.addProperty("final_price", price + profit);
        calc.addProperty("total_price", price + profit + install);
        return calc;
    }

    /** DocumentsResponse {data: Document[]}: the documents the organ's contract asks for. */
    private Object documents(Call call) {
        state.requireUser(call);
        return data(organ(call.integer("contract_id", 0)).get("documents"));
    }

    /** Keeps a contract whose required documents all have an uploaded image, pending review. */
    private Object contractOrder(Call call) {
        User user = state.requireUser(call);
        JsonObject organ = organ(call.integer("contract_id", 0));
        JsonArray items = call.body.has("items") ? call.body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new Fail(400, "کالایی برای قرارداد انتخاب نشده است.");
        }
        for (JsonElement item : items) {
            productOfItem(item.getAsJsonObject().get("id").getAsInt());
        }
        JsonArray sent = call.body.has("installment_info") ? call.body.getAsJsonArray("installment_info") : new JsonArray();
        for (JsonElement required : organ.getAsJsonArray("documents")) {
            JsonObject document = required.getAsJsonObject();
            if (document.get("is_required").getAsInt() == 1 && !uploaded(sent, document.get("id").getAsInt())) {
                throw new Fail(400, "تصویر " + document.get("name").getAsString() + " را بارگذاری کنید.");
            }
        }
        JsonObject contract = new JsonObject();
        contract.addProperty("id", user.contracts.size() + 1);
        contract.addProperty("contract_id", organ.get("id").getAsInt());
        contract.addProperty("month", call.integer("month", 0));
        contract.add("items", items);
        contract.add("documents", sent);
        contract.addProperty("date", State.now());
        contract.addProperty("status", 0);
        user.contracts.add(0, contract);
        return null;
    }

    private static boolean uploaded(JsonArray sent, int documentId) {
        for (JsonElement element : sent) {
            JsonObject document = element.getAsJsonObject();
            if (document.get("id").getAsInt() == documentId
                    && (has(document, "uploadName") || has(document, "file"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && !object.get(key).getAsString().isEmpty();
    }

    // ---- comments

    /** CommentResponse {data: Comment[]}: a page of a product's approved comments, newest first. */
    private Object comments(Call call) {
        state.requireUser(call);
        int productId = call.integer("product_id", 0);
        int page = Math.max(1, call.integer("page", 1));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject comment : state.productComments) {
            if (comment.get("product_id").getAsInt() == productId && comment.get("status").getAsInt() == 1) {
                shown.add(comment);
            }
        }
        JsonArray out = new JsonArray();
        for (int n = (page - 1) * PAGE_SIZE; n < Math.min(shown.size(), page * PAGE_SIZE); n++) {
            out.add(shown.get(n));
        }
        return data(out);
    }

    /** Keeps a review (rate 1..5, title and text) of a product, to show once approved. */
    private Object addComment(Call call) {
        User user = state.requireUser(call);
        JsonObject comment = call.object("comment");
        if (comment == null) {
            throw new Fail(400, "نظر خود را بنویسید.");
        }
        int productId = call.integer("product_id", 0);
        int vendorItemId = call.integer("vendor_item_id", 0);
        JsonObject product = productId != 0 ? state.product(productId) : productOfItem(vendorItemId);
        if (product == null) {
            throw new Fail(400, "کالا پیدا نشد.");
        }
        int rate = comment.has("rate") ? comment.get("rate").getAsInt() : 0;
        JsonObject details = comment.has("details") ? comment.getAsJsonObject("details") : new JsonObject();
        if (rate < 1 || rate > 5) {
            throw new Fail(400, "امتیاز باید بین ۱ تا ۵ باشد.");
        }
        if (!has(details, "title") || !has(details, "text")) {
            throw new Fail(400, "عنوان و متن نظر را وارد کنید.");
        }
        JsonObject stored = comment.deepCopy();
        stored.addProperty("product_id", product.get("id").getAsInt());
        stored.addProperty("item_vendor_id", product.get("item_id").getAsInt());
        stored.addProperty("name", user.name);
        stored.add("vendor_name", product.get("vendor_name"));
        stored.addProperty("time", State.now().substring(0, 10));
        stored.addProperty("is_ordered", 0);
        stored.addProperty("status", 0);
        state.productComments.add(0, stored);
        return null;
    }

    // ---- tickets to a vendor

    /** Keeps a ticket (title, description, optional image) to a vendor of the catalogue. */
    private Object ticketToVendor(Call call) {
        User user = state.requireUser(call);
        String title = call.required("title", "عنوان تیکت را وارد کنید.");
        String description = call.required("description", "متن تیکت را وارد کنید.");
        int vendorId = call.integer("vendor_id", 0);
        JsonObject vendor = null;
        for (JsonElement element : state.seedArray("vendors")) {
            if (element.getAsJsonObject().get("id").getAsInt() == vendorId) {
                vendor = element.getAsJsonObject();
            }
        }
        if (vendor == null) {
            throw new Fail(400, "فروشنده پیدا نشد.");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", user.vendor_tickets.size() + 1);
        ticket.addProperty("vendor_id", vendorId);
        ticket.addProperty("vendor_item_id", call.integer("vendor_item_id", 0));
        ticket.addProperty("title", title);
        ticket.addProperty("description", description);
        ticket.addProperty("image", call.text("image"));
        ticket.addProperty("date", State.now());
        ticket.addProperty("status", 0);
        user.vendor_tickets.add(0, ticket);
        return null;
    }

    // ---- delivery and installation

    /** Day[]: the next delivery days from tomorrow (no Fridays), each with its hours, for the given items. */
    private Object deliverTimes(Call call) {
        state.requireUser(call);
        JsonArray ids = call.body.has("vendor_item_ids") ? call.body.getAsJsonArray("vendor_item_ids") : new JsonArray();
        if (ids.size() == 0) {
            throw new Fail(400, "کالایی انتخاب نشده است.");
        }
        for (JsonElement id : ids) {
            productOfItem(id.getAsInt());
        }
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.now(State.TEHRAN);
        int hourId = 1;
        while (days.size() < DELIVERY_DAYS) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.FRIDAY) {
                continue;
            }
            int[] j = State.toJalali(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
            String jalali = String.format("%d/%02d/%02d", j[0], j[1], j[2]);
            JsonArray hours = new JsonArray();
            for (int[] span : DELIVERY_HOURS) {
                JsonObject hour = new JsonObject();
                hour.addProperty("id", hourId++);
                hour.addProperty("start_ts", String.format("%02d:00", span[0]));
                hour.addProperty("stop_ts", String.format("%02d:00", span[1]));
                hour.addProperty("timestamp", LocalDateTime.of(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), span[0], 0)
                        .toEpochSecond(ZoneOffset.ofHours(3)) + 1800);
                hour.addProperty("active", 1);
                hours.add(hour);
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", days.size() + 1);
            out.addProperty("jalali", jalali);
            out.addProperty("georgian", day.toString());
            out.addProperty("date", jalali);
            out.add("hours", hours);
            days.add(out);
        }
        return days;
    }

    /** AgenciesResponse {data: Agency[]}. */
    private Object agencies(Call call) {
        state.requireUser(call);
        return data(store().get("agencies"));
    }

    /** LimitedProductSlot[]: the documents a limited product's order asks for. */
    private Object slots(Call call) {
        state.requireUser(call);
        return store().get("limited_slots");
    }

    // ---- sales

    /**
     * SaleData of the golden (special false) or special sale: the page of its items whose deadline
     * has not passed, with their seconds left, and the last-chance items (under a day left).
     */
    private Object sale(Call call) {
        state.requireUser(call);
        boolean special = "true".equals(call.text("special"));
        int page = Math.max(1, call.integer("page", 1));
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> items = new ArrayList<>();
        JsonArray lastChance = new JsonArray();
        for (JsonElement element : store().getAsJsonArray(special ? "special_sale" : "golden_sale")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject product = state.product(seed.get("product_id").getAsInt());
            long left = seed.get("hours_left").getAsLong() * 3600;
            JsonObject item = new JsonObject();
            item.add("id", product.get("id"));
            item.add("name", product.get("name"));
            item.add("image", product.get("image"));
            item.add("slug", product.get("slug"));
            item.addProperty("min_price", seed.get("price").getAsInt());
            item.addProperty("old_price", product.get("price").getAsInt());
            item.addProperty("price_percent", Math.round(1000.0 * (product.get("price").getAsInt() - seed.get("price").getAsInt())
                    / product.get("price").getAsInt()) / 10.0);
            item.addProperty("deadline", left);
            item.add("stock", product.get("stock"));
            item.addProperty("is_limited", 0);
            items.add(item);
            if (left < LAST_CHANCE_SECONDS) {
                lastChance.add(item);
            }
        }
        JsonArray shown = new JsonArray();
        for (int n = (page - 1) * PAGE_SIZE; n < Math.min(items.size(), page * PAGE_SIZE); n++) {
            shown.add(items.get(n));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.addProperty("last_page", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.addProperty("count", items.size());
        reply.addProperty("slug", special ? "special" : "golden");
        JsonArray name = new JsonArray();
        name.add(special ? "فروش ویژه" : "حراج طلایی");
        reply.add("name", name);
        reply.add("last_chance", lastChance);
        reply.add("items", shown);
        return reply;
    }

    // ---- lucky wheel

    /**
     * WheelLotteryResponse: uses one of the customer's store-wheel chances and draws a gift of
     * store_contracts.cycle_gifts by weight; the wheel stops on the gift drawn, and a win (any type
     * but "none") carries its code (a discount, free sending or another gift) or its points.
     */
    private Object wheel(Call call) {
        User user = state.requireUser(call);
        if (user.wheel_chances <= 0) {
            throw new Fail(400, "شانس چرخاندن گردونه برای شما باقی نمانده است.");
        }
        user.wheel_chances--;
        JsonArray gifts = store().getAsJsonArray("cycle_gifts");
        int total = 0;
        for (JsonElement gift : gifts) {
            total += gift.getAsJsonObject().get("weight").getAsInt();
        }
        int draw = random.nextInt(total);
        JsonObject won = null;
        for (JsonElement gift : gifts) {
            draw -= gift.getAsJsonObject().get("weight").getAsInt();
            if (draw < 0) {
                won = gift.getAsJsonObject();
                break;
            }
        }
        JsonObject reply = new JsonObject();
        String type = won.get("child_type").getAsString();
        boolean winner = !"none".equals(type);
        reply.addProperty("is_winner", winner);
        JsonObject gift = new JsonObject();
        gift.add("id", won.get("id"));
        gift.add("title", won.get("title"));
        gift.add("child_type", won.get("child_type"));
        if ("discount".equals(type) || "send".equals(type)) {
            String code = ("send".equals(type) ? "KS" : "KW") + (100000 + random.nextInt(900000));
            gift.addProperty("code", code);
            reply.addProperty("discountCode", code);
        } else if ("point".equals(type)) {
            user.points += won.get("points").getAsInt();
            reply.addProperty("points", String.valueOf(won.get("points").getAsInt()));
        } else if ("other".equals(type)) {
            gift.addProperty("code", "KG" + (100000 + random.nextInt(900000)));
        }
        reply.add("gift", gift);
        reply.addProperty("message", winner ? "تبریک! برنده " + won.get("title").getAsString() + " شدید." : "این بار برنده نشدید.");
        return reply;
    }

    // ---- referral

    /** Referral {referral, count}: the customer's code and how many signed up with it. */
    private Object referral(Call call) {
        User user = state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("referral", user.referral);
        reply.addProperty("count", user.referral_count);
        return reply;
    }

    /** Invites a mobile number that is no customer yet and was not invited by the caller before. */
    private Object sendReferral(Call call) {
        User user = state.requireUser(call);
        String mobile = State.mobile(call.text("mobile"));
        if (mobile == null) {
            throw new Fail(400, "شماره موبایل معتبر نیست.");
        }
        if (state.user(mobile) != null) {
            throw new Fail(400, "این شماره قبلا در کاچار ثبت نام کرده است.");
        }
        if (user.referral_invites.contains(mobile)) {
            throw new Fail(400, "قبلا برای این شماره دعوت ارسال کرده‌اید.");
        }
        user.referral_invites.add(mobile);
        System.out.println("[sms] " + mobile + ": " + user.name + " شما را به کاچار دعوت کرده است. کد معرف: " + user.referral);
        return null;
    }

    // ---- organizational sale

    /**
     * OrganizationCategoryData {name, organ, items {total, last_page, data}}: a page of the
     * catalogue products of a category (with its sub-categories; the sale's default category maps
     * to its own product categories) for the staff of an organization, found by national code.
     */
    private Object organizationProducts(Call call) {
        state.requireUser(call);
        JsonObject sale = store().getAsJsonObject("organization_sale");
        String nationalCode = call.required("national_code", "کد ملی خود را وارد کنید.");
        JsonObject organ = null;
        for (JsonElement element : sale.getAsJsonArray("employees")) {
            if (element.getAsJsonObject().get("national_code").getAsString().equals(nationalCode)) {
                organ = organ(element.getAsJsonObject().get("organ_id").getAsInt());
            }
        }
        if (organ == null) {
            throw new Fail(400, "کد ملی وارد شده در فهرست کارکنان سازمان‌های طرف قرارداد نیست.");
        }
        int categoryId = call.integer("category_id", 0);
        int page = Math.max(1, call.integer("page", 1));
        List<Integer> categories = new ArrayList<>();
        String name = null;
        JsonObject fallback = sale.getAsJsonObject("default_category");
        if (fallback.get("id").getAsInt() == categoryId) {
            name = fallback.get("name").getAsString();
            for (JsonElement id : fallback.getAsJsonArray("product_categories")) {
                categories.add(id.getAsInt());
            }
        }
        for (JsonElement element : state.seedObject("store").getAsJsonArray("categories")) {
            JsonObject parent = element.getAsJsonObject();
            boolean whole = parent.get("id").getAsInt() == categoryId;
            if (whole) {
                name = parent.get("name").getAsString();
                categories.add(categoryId);
            }
            for (JsonElement child : parent.getAsJsonArray("children")) {
                int childId = child.getAsJsonObject().get("id").getAsInt();
                if (whole || childId == categoryId) {
                    categories.add(childId);
                    name = whole ? name : child.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        if (name == null) {
            throw new Fail(404, "دسته‌بندی پیدا نشد.");
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : state.seedArray("products")) {
            if (categories.contains(element.getAsJsonObject().get("category_id").getAsInt())) {
                products.add(element.getAsJsonObject());
            }
        }
        JsonArray shown = new JsonArray();
        for (int n = (page - 1) * PAGE_SIZE; n < Math.min(products.size(), page * PAGE_SIZE); n++) {
            shown.add(card(products.get(n)));
        }
        JsonObject items = new JsonObject();
        items.addProperty("total", products.size());
        items.addProperty("last_page", Math.max(1, (products.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        items.add("data", shown);
        JsonObject organOut = new JsonObject();
        organOut.add("id", organ.get("id"));
        organOut.add("name", organ.get("name"));
        JsonObject reply = new JsonObject();
        reply.addProperty("name", name);
        reply.add("organ", organOut);
        reply.add("items", items);
        return reply;
    }

    /** A catalogue product as a list card (Product). */
    private static JsonObject card(JsonObject product) {
        JsonObject card = new JsonObject();
        for (String key : new String[] {"id", "name", "slug", "pic", "image", "stock", "price", "old_price", "price_percent", "item_id"}) {
            if (product.has(key)) {
                card.add(key, product.get(key));
            }
        }
        int price = product.get("stock").getAsInt() > 0 ? product.get("price").getAsInt() : 0;
        card.addProperty("min_price", price);
        card.addProperty("max_price", price);
        return card;
    }
}
