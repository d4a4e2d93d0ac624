/*
 * The store home end points of the stand-in backend (see StubServer): the store home, a tag's
 * products, a product's page, favourites and "notify me" of a product, the cart logs, the cars
 * of a brand and the part request, search, and the store's about/rules texts. The requests
 * are those of com.microsoft.clarity.ae.a that StoreActivity, ProductActivity, TagActivity and
 * MoreActivity send.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class StoreHomeApi {

    private final State state;

    StoreHomeApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("store", this::store);
        routes.put("tags", this::tags);
        routes.put("product", this::product);
        routes.put("organ_product", call -> ((JsonObject) product(call)).get("data"));
        routes.put("fav", this::fav);
        routes.put("un_fav", this::unFav);
        routes.put("notify_me", this::notifyMe);
        routes.put("delete_notify_me", this::deleteNotifyMe);
        routes.put("add_to_cart_log", this::cartLog);
        routes.put("remove_from_cart_log", this::cartLog);
        routes.put("register_request", this::registerRequest);
        routes.put("brand_cars", this::brandCars);
        routes.put("search", this::search);
        routes.put("kachar_data", call -> state.seedObject("kachar_data"));
    }

    /**
     * StoreData: the seed's store sections, with the products of new_items and the sales filled in,
     * the current lotteries, and the lucky wheel's slices, on (status 1) while the user has chances.
     */
    private Object store(Call call) {
        User user = state.requireUser(call);
        JsonObject seed = state.seedObject("store");
        JsonObject reply = new JsonObject();
        for (String key : new String[] {"sliders", "categories", "popular_cars", "special_tags", "brands", "blog_posts"}) {
            reply.add(key, seed.has(key) ? seed.get(key) : new JsonArray());
        }
        JsonArray newItems = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("new_items")) {
            newItems.add(card(state.product(id.getAsInt())));
        }
        reply.add("newItems", newItems);
        JsonObject section = new JsonObject();
        section.add("golden", sale(seed.getAsJsonObject("golden")));
        section.add("amazing", sale(seed.getAsJsonObject("amazing")));
        reply.add("special_section", section);
        reply.add("lottery", new HomeApi(state).lotteries());
        JsonObject wheel = new JsonObject();
        wheel.addProperty("status", user.wheel_chances > 0 ? 1 : 0);
        wheel.addProperty("message", user.wheel_chances > 0 ? "" : "شانس چرخاندن گردونه برای شما باقی نمانده است.");
        wheel.add("data", state.seedObject("store_contracts").get("cycle_gifts"));
        reply.add("index_cycle_gifts", wheel);
        return reply;
    }

    /** A Sale: its items are products whose deadline is the seconds left, hours_left hours. */
    private JsonObject sale(JsonObject seed) {
        JsonObject sale = new JsonObject();
        JsonArray items = new JsonArray();
        long deadline = seed.get("hours_left").getAsLong() * 3600;
        for (JsonElement id : seed.getAsJsonArray("products")) {
            JsonObject item = card(state.product(id.getAsInt()));
            item.addProperty("deadline", deadline);
            items.add(item);
        }
        sale.add("items", items);
        sale.add("name", seed.get("name"));
        sale.addProperty("slug", seed.get("slug").getAsString());
        sale.addProperty("count", items.size());
        sale.addProperty("page", 1);
        sale.addProperty("last_page", 1);
        return sale;
    }

    /** TagsResponse: the products whose tags hold tag_id. */
    private Object tags(Call call) {
        state.requireUser(call);
        int tagId = call.integer("tag_id", 0);
        JsonArray data = new JsonArray();
        for (JsonElement element : state.seedArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.has("tags") && product.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tagId))) {
                data.add(card(product));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** ProductResponse of a slug (a "?variant_id=N" suffix picks the product of that id). */
    private Object product(Call call) {
        User user = state.requireUser(call);
        String slug = call.required("slug", "کالا مشخص نشده است.");
        JsonObject product = null;
        int variant = slug.indexOf("?variant_id=");
        if (variant >= 0) {
            product = state.product(Integer.parseInt(slug.substring(variant + 12)));
        } else {
            for (JsonElement element : state.seedArray("products")) {
                if (slug.equals(element.getAsJsonObject().get("slug").getAsString())) {
                    product = element.getAsJsonObject();
                }
            }
        }
        if (product == null) {
            throw new Fail(404, "کالا پیدا نشد.");
        }
        int id = product.get("id").getAsInt();
        JsonObject data = card(product);
        data.addProperty("text", product.has("text") ? product.get("text").getAsString() : "");
        data.addProperty("category", product.has("category") ? product.get("category").getAsString() : "");
        data.addProperty("unit", "عدد");
        data.addProperty("favorite", user.favorites.contains(id));
        data.addProperty("is_notified", user.notify_me.contains(id));
        JsonArray pics = new JsonArray();
        pics.add(product.get("pic"));
        data.add("pics", pics);
        JsonArray vendors = new JsonArray();
        if (product.get("stock").getAsInt() > 0) {
            JsonObject vendor = new JsonObject();
            vendor.addProperty("vendor_item_id", product.get("item_id").getAsInt());
            vendor.addProperty("vendor_id", product.get("vendor_id").getAsInt());
            vendor.addProperty("store_name", product.get("vendor_name").getAsString());
            vendor.addProperty("name", product.get("name").getAsString());
            vendor.addProperty("price", product.get("price").getAsInt());
            vendor.addProperty("old_price", product.has("old_price") ? product.get("old_price").getAsInt() : 0);
            vendor.addProperty("stock", product.get("stock").getAsInt());
            vendor.addProperty("max_per_order", Math.min(5, product.get("stock").getAsInt()));
            copy(product, vendor, "is_mobile", "need_install", "force_install", "install_price", "install_text", "is_installment");
            vendors.add(vendor);
        }
        data.add("vendors", vendors);
        JsonArray similar = new JsonArray();
        for (JsonElement element : state.seedArray("products")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("id").getAsInt() != id && other.get("category_id").equals(product.get("category_id"))) {
                similar.add(card(other));
            }
        }
        data.add("similar", similar);
        data.add("features", features(product));
        for (String key : new String[] {"variants", "blog", "frequently_questions", "suitable_cars"}) {
            data.add(key, product.has(key) ? product.get(key) : new JsonArray());
        }
        JsonArray comments = new JsonArray();
        float rates = 0;
        for (JsonObject comment : state.productComments) {
            if (comment.get("product_id").getAsInt() == id && comment.get("status").getAsInt() == 1) {
                comments.add(comment);
                rates += comment.get("rate").getAsInt();
            }
        }
        data.add("comments", comments);
        data.addProperty("avg_rate", comments.size() > 0 ? rates / comments.size() : 0f);
        data.addProperty("number_of_comments", comments.size());
        data.addProperty("sjt_docs_required", product.has("sjt_docs_required") && product.get("sjt_docs_required").getAsBoolean());
        data.addProperty("is_limited", product.has("is_limited") ? product.get("is_limited").getAsInt() : 0);
        copy(product, data, "is_tire", "is_organization");
        for (JsonElement brand : state.seedObject("store").getAsJsonArray("brands")) {
            if (brand.getAsJsonObject().get("id").equals(product.get("brand_id"))) {
                data.add("brand", brand);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The product's filter values (features: filter id to value) as ProductFeature {title, value}. */
    private JsonArray features(JsonObject product) {
        JsonArray out = new JsonArray();
        if (!product.has("features")) {
            return out;
        }
        for (Map.Entry<String, JsonElement> value : product.getAsJsonObject("features").entrySet()) {
            for (JsonElement filter : state.seedArray("store_filters")) {
                if (filter.getAsJsonObject().get("id").getAsString().equals(value.getKey())) {
                    JsonObject feature = new JsonObject();
                    feature.add("title", filter.getAsJsonObject().get("feature"));
                    feature.add("value", value.getValue());
                    out.add(feature);
                }
            }
        }
        return out;
    }

    /** Copies the keys the seed product has onto the reply object. */
    private static void copy(JsonObject product, JsonObject to, String... keys) {
        for (String key : keys) {
            if (product.has(key)) {
                to.add(key, product.get(key));
            }
        }
    }

    /** A catalogue product as a list card (Product / SaleItem). */
    private static JsonObject card(JsonObject product) {
        JsonObject card = new JsonObject();
        copy(product, card, "id", "name", "slug", "pic", "image", "stock", "old_price", "price_percent");
        int price = product.get("stock").getAsInt() > 0 ? product.get("price").getAsInt() : 0;
        card.addProperty("min_price", price);
        card.addProperty("max_price", price);
        return card;
    }

    private JsonObject known(Call call) {
        JsonObject product = state.product(call.integer("product_id", 0));
        if (product == null) {
            throw new Fail(404, "کالا پیدا نشد.");
        }
        return product;
    }

    private Object fav(Call call) {
        User user = state.requireUser(call);
        int id = known(call).get("id").getAsInt();
        if (!user.favorites.contains(id)) {
            user.favorites.add(id);
        }
        return null;
    }

    private Object unFav(Call call) {
        User user = state.requireUser(call);
        user.favorites.remove(Integer.valueOf(known(call).get("id").getAsInt()));
        return null;
    }

    private Object notifyMe(Call call) {
        User user = state.requireUser(call);
        int id = known(call).get("id").getAsInt();
        if (!user.notify_me.contains(id)) {
            user.notify_me.add(id);
        }
        return null;
    }

    private Object deleteNotifyMe(Call call) {
        User user = state.requireUser(call);
        user.notify_me.remove(Integer.valueOf(known(call).get("id").getAsInt()));
        return null;
    }

    /** The cart lives on the device: the server only checks the product and logs the change. */
    private Object cartLog(Call call) {
        state.requireUser(call);
        System.out.println("[stub] " + call.endPoint + " product " + known(call).get("id").getAsInt());
        return null;
    }

    /** A part request from the store home: brand, car, model and part text, kept for the user. */
    private Object registerRequest(Call call) {
        User user = state.requireUser(call);
        JsonObject request = new JsonObject();
        request.addProperty("brand_id", call.integer("brand_id", 0));
        request.addProperty("car_id", call.integer("car_id", 0));
        request.addProperty("model", call.required("model", "مدل و تیپ خودرو را مشخص کنید."));
        request.addProperty("type", call.required("type", "نام قطعه و توضیحات را مشخص کنید."));
        user.part_requests.add(request);
        return null;
    }

    /** CarsResponse of one brand's cars. */
    private Object brandCars(Call call) {
        int brandId = call.integer("brand_id", 0);
        for (JsonElement element : state.seedArray("car_brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (brand.get("id").getAsInt() == brandId) {
                JsonObject reply = new JsonObject();
                reply.add("data", brand.has("cars") ? brand.get("cars") : new JsonArray());
                return reply;
            }
        }
        throw new Fail(404, "برند پیدا نشد.");
    }

    /** SearchFullResponse: products, categories and brands whose name holds the query. */
    private Object search(Call call) {
        String query = call.required("query", "عبارت جستجو خالی است.");
        JsonObject seed = state.seedObject("store");
        JsonArray products = new JsonArray();
        for (JsonElement element : state.seedArray("products")) {
            if (element.getAsJsonObject().get("name").getAsString().contains(query)) {
                products.add(card(element.getAsJsonObject()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("products", products);
        reply.add("categories", named(seed.getAsJsonArray("categories"), query));
        reply.add("brands", named(seed.getAsJsonArray("brands"), query));
        return reply;
    }

    private static JsonArray named(JsonArray all, String query) {
        JsonArray out = new JsonArray();
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("name").getAsString().contains(query)) {
                out.add(element);
            }
        }
        return out;
    }
}
