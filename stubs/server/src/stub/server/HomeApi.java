/*
 * The home and profile end points of the stand-in backend (see StubServer): splash, the
 * super-app home, image upload, comments, notifications, last visits, favourites, car reminders
 * and service categories. The requests are those of com.microsoft.clarity.wk.i and
 * com.microsoft.clarity.tf.a.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stub.server.State.Order;
import stub.server.State.OrderItem;
import stub.server.State.Reminder;
import stub.server.State.ReminderValue;
import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class HomeApi {

    static final int PAGE_SIZE = 10;
    /** Reminder field types: a mileage in km, or a date of the Persian calendar "y/m/d". */
    static final int KILOMETRES = 1;
    static final int DATE = 2;
    /** has_expired of a reminder field: fine (or no values), due soon, due or past. */
    static final int FINE = 0;
    static final int SOON = 1;
    static final int DUE = 2;
    static final int SOON_DAYS = 30;
    /** PointsPattern id of the points a comment earns. */
    static final int COMMENT_POINTS_OPTION = 9;

    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("splash", this::splash);
        routes.put("super_app_store", this::superAppStore);
        routes.put("upload_image", this::uploadImage);
        routes.put("add_comment", this::addComment);
        routes.put("my_comments", this::myComments);
        routes.put("unrated_products", this::unratedProducts);
        routes.put("notifications", this::notifications);
        routes.put("last_visits", this::lastVisits);
        routes.put("favorites", this::favorites);
        routes.put("remove_favorite", this::removeFavorite);
        routes.put("car_reminder", this::carReminder);
        routes.put("submit_reminder", this::submitReminder);
        routes.put("service_categories", this::serviceCategories);
    }

    // ---- splash and home

    /** SplashData. Before login (no key or an unknown one) customer_info is empty. */
    private Object splash(Call call) {
        User user = state.caller(call);
        JsonObject reply = new JsonObject();
        reply.add("customer_info", user == null ? new JsonObject() : customerInfo(user));
        reply.add("ver", state.seedObject("version"));
        reply.addProperty("is_service_enable", state.seed.has("service_enabled") && state.seed.get("service_enabled").getAsBoolean());
        reply.add("cities", cities(state.seedArray("cities")));
        reply.add("organization", state.seedArray("organizations"));
        reply.add("options", state.seedArray("options"));
        reply.add("lottery", lotteries());
        reply.addProperty("CAN_PAY_CASH", state.seedText("can_pay_cash", "0"));
        reply.add("reminder_badges", user == null ? new JsonArray() : reminderBadges(user));
        reply.addProperty("ts", System.currentTimeMillis() / 1000);
        reply.addProperty("supp_phone", state.seedText("support_phone", ""));
        return reply;
    }

    private JsonObject customerInfo(User user) {
        JsonObject info = new JsonObject();
        JsonObject city = state.city(user.city_id);
        if (city != null) {
            JsonObject shown = new JsonObject();
            shown.addProperty("id", city.get("id").getAsInt());
            shown.addProperty("name", city.get("name").getAsString());
            info.add("city", shown);
        }
        JsonObject province = state.provinceOf(user.city_id);
        if (province != null) {
            info.add("province", province);
        }
        info.addProperty("name", user.name);
        info.addProperty("phone", user.mobile);
        info.addProperty("points", String.valueOf(user.points));
        info.add("documents", user.documents);
        JsonObject organDocument = user.organ_document;
        if (organDocument == null) {
            organDocument = new JsonObject();
            organDocument.add("organ_document", new JsonArray());
            organDocument.addProperty("accepted", false);
        }
        info.add("organ_document", organDocument);
        JsonArray pending = new JsonArray();
        for (JsonObject item : unrated(user)) {
            JsonObject rate = new JsonObject();
            rate.addProperty("item_id", item.get("id").getAsInt());
            rate.addProperty("order_id", item.get("order_id").getAsInt());
            rate.addProperty("item_vendor_id", item.get("item_id").getAsInt());
            rate.addProperty("name", item.get("name").getAsString());
            pending.add(rate);
        }
        info.add("pending_rate", pending);
        return info;
    }

    /** Cities as the app reads them: id, name and, for a city that has them, its sub-cities. */
    private static JsonArray cities(JsonArray seed) {
        JsonArray out = new JsonArray();
        for (JsonElement element : seed) {
            JsonObject city = element.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.add("id", city.get("id"));
            shown.add("name", city.get("name"));
            if (city.has("cities") && city.getAsJsonArray("cities").size() > 0) {
                shown.add("cities", cities(city.getAsJsonArray("cities")));
            }
            out.add(shown);
        }
        return out;
    }

    /** Lotteries with the seconds left until they close (days_left counts from the server start). */
    JsonArray lotteries() {
        JsonArray out = new JsonArray();
        for (JsonElement element : state.seedArray("lotteries")) {
            JsonObject seed = element.getAsJsonObject();
            long ends = state.startedAt + seed.get("days_left").getAsLong() * 86_400_000L;
            long left = Math.max(0, (ends - System.currentTimeMillis()) / 1000);
            JsonObject lottery = new JsonObject();
            lottery.add("lottery_id", seed.get("lottery_id"));
            lottery.add("lottery_title", seed.get("lottery_title"));
            lottery.addProperty("is_expired_time", left == 0);
            lottery.addProperty("expire_time", left);
            out.add(lottery);
        }
        return out;
    }

    /** One badge per reminder field that has values on one of the caller's cars. */
    private JsonArray reminderBadges(User user) {
        JsonArray out = new JsonArray();
        for (JsonElement element : state.seedArray("reminder_fields")) {
            JsonObject field = element.getAsJsonObject();
            int id = field.get("id").getAsInt();
            Boolean expired = null;
            for (Reminder reminder : user.reminders) {
                ReminderValue value = value(reminder, id);
                if (value != null) {
                    expired = (expired != null && expired) || hasExpired(field, value, reminder) == DUE;
                }
            }
            if (expired != null) {
                JsonObject type = new JsonObject();
                type.addProperty("id", id);
                type.add("name", field.get("title"));
                JsonObject badge = new JsonObject();
                badge.addProperty("id", id);
                badge.add("type", type);
                badge.addProperty("is_expired", expired);
                out.add(badge);
            }
        }
        return out;
    }

    /** SupperAppStoreData: sliders (those with city_ids only in those cities), categories, blog. */
    private Object superAppStore(Call call) {
        int cityId = call.integer("city_id", 0);
        JsonObject home = state.seedObject("home");
        JsonObject reply = new JsonObject();
        reply.add("sliders", inCity(home.getAsJsonArray("sliders"), cityId));
        reply.add("customer_sliders", inCity(home.getAsJsonArray("customer_sliders"), cityId));
        reply.add("categories", home.has("categories") ? home.get("categories") : new JsonArray());
        reply.add("blog_posts", home.has("blog_posts") ? home.get("blog_posts") : new JsonArray());
        reply.add("lottery", lotteries());
        return reply;
    }

    private static JsonArray inCity(JsonArray sliders, int cityId) {
        JsonArray out = new JsonArray();
        if (sliders == null) {
            return out;
        }
        for (JsonElement element : sliders) {
            JsonObject slider = element.getAsJsonObject().deepCopy();
            JsonArray cities = slider.has("city_ids") ? slider.getAsJsonArray("city_ids") : null;
            slider.remove("city_ids");
            if (cities == null || cities.contains(new com.google.gson.JsonPrimitive(cityId))) {
                out.add(slider);
            }
        }
        return out;
    }

    private Object serviceCategories(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("data", state.seedArray("service_categories"));
        return reply;
    }

    // ---- upload and comments

    /** Keeps the raw bytes under a new name: UploadResponse {name}. */
    private Object uploadImage(Call call) {
        User user = state.requireUser(call);
        if (call.bytes.length == 0) {
            throw new Fail(400, "فایلی ارسال نشده است.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("name", state.storeUpload(user, call.fileName, call.bytes));
        return reply;
    }

    /** A comment on an item of one of the caller's orders; earns the points of option 9. */
    private Object addComment(Call call) {
        User user = state.requireUser(call);
        int orderId = call.integer("order_id", 0);
        int vendorItemId = call.integer("vendor_item_id", 0);
        Order order = null;
        for (Order candidate : user.orders) {
            if (candidate.id == orderId) {
                order = candidate;
            }
        }
        if (order == null) {
            throw new Fail(404, "سفارش پیدا نشد.");
        }
        JsonObject product = null;
        for (OrderItem item : order.items) {
            JsonObject candidate = state.product(item.product_id);
            if (candidate != null && candidate.get("item_id").getAsInt() == vendorItemId) {
                product = candidate;
            }
        }
        if (product == null) {
            throw new Fail(400, "این کالا در سفارش شما نیست.");
        }
        if (commented(user, orderId, vendorItemId)) {
            throw new Fail(400, "برای این کالا قبلا دیدگاه ثبت کرده‌اید.");
        }
        JsonObject sent = call.object("comment");
        if (sent == null) {
            throw new Fail(400, "دیدگاه ارسال نشده است.");
        }
        int rate = intOf(sent, "rate");
        if (rate < 1 || rate > 5) {
            throw new Fail(400, "برای محصول امتیاز انتخاب کنید.");
        }
        int recommended = intOf(sent, "is_recommended");
        if (recommended < 0 || recommended > 2) {
            throw new Fail(400, "وضعیت پیشنهادی محصول را انتخاب کنید.");
        }
        JsonObject details = sent.has("details") && sent.get("details").isJsonObject()
                ? sent.getAsJsonObject("details") : new JsonObject();
        String title = textOf(details, "title");
        String text = textOf(details, "text");
        if (title.isEmpty()) {
            throw new Fail(400, "عنوان دیدگاه را وارد کنید.");
        }
        if (text.isEmpty()) {
            throw new Fail(400, "متن دیدگاه را وارد کنید.");
        }
        JsonArray advantages = strings(details, "advantages", "امکان ثبت ۴ نکته مثبت وجود دارد");
        JsonArray disadvantages = strings(details, "disadvantages", "امکان ثبت ۴ نکته منفی وجود دارد");
        JsonArray images = new JsonArray();
        if (sent.has("images") && sent.get("images").isJsonArray()) {
            for (JsonElement image : sent.getAsJsonArray("images")) {
                String name = image.isJsonNull() ? null : image.getAsString();
                State.Upload upload = name == null ? null : state.uploads.get(name);
                if (upload == null || upload.owner != user) {
                    throw new Fail(400, "تصویر ارسال شده پیدا نشد. دوباره بارگذاری کنید.");
                }
                images.add(name);
            }
        }
        JsonObject storedDetails = new JsonObject();
        storedDetails.addProperty("title", title);
        storedDetails.addProperty("text", text);
        storedDetails.add("advantages", advantages);
        storedDetails.add("disadvantages", disadvantages);
        JsonObject comment = new JsonObject();
        comment.addProperty("order_id", orderId);
        comment.addProperty("rate", rate);
        comment.add("details", storedDetails);
        comment.addProperty("is_recommended", recommended);
        comment.addProperty("is_ordered", 1);
        comment.addProperty("name", user.name);
        comment.add("vendor_name", product.get("vendor_name"));
        comment.addProperty("time", State.now().substring(0, 10));
        comment.addProperty("text", text);
        comment.add("images", images);
        comment.addProperty("status", 0);
        comment.addProperty("item_vendor_id", vendorItemId);
        comment.addProperty("item_id", product.get("id").getAsInt());
        user.comments.add(0, comment);
        int points = state.option(COMMENT_POINTS_OPTION, 1);
        user.points += points;
        JsonObject notification = new JsonObject();
        notification.addProperty("title", "دیدگاه شما ثبت شد");
        notification.addProperty("description", "دیدگاه شما درباره «" + product.get("name").getAsString()
                + "» پس از تایید نمایش داده می‌شود. " + points + " امتیاز به حساب شما اضافه شد.");
        notification.addProperty("jtime", State.now());
        notification.addProperty("type", "order");
        notification.addProperty("item_id", orderId);
        user.notifications.add(0, notification);
        return null;
    }

    /** MyRatedCommentResponse {data: [Comment]}: the caller's comments, the latest first. */
    private Object myComments(Call call) {
        User user = state.requireUser(call);
        JsonArray all = new JsonArray();
        user.comments.forEach(all::add);
        return data(page(all, call));
    }

    /** UnRatedCommentResponse {data: [Product]}: the caller's ordered items without a comment. */
    private Object unratedProducts(Call call) {
        User user = state.requireUser(call);
        JsonArray out = new JsonArray();
        unrated(user).forEach(out::add);
        return data(out);
    }

    private List<JsonObject> unrated(User user) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (int k = user.orders.size() - 1; k >= 0; k--) {
            Order order = user.orders.get(k);
            for (OrderItem item : order.items) {
                JsonObject product = state.product(item.product_id);
                if (product != null && !commented(user, order.id, product.get("item_id").getAsInt())) {
                    out.add(productItem(product, order.id));
                }
            }
        }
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

    // ---- notifications, last visits, favourites

    /** NotificationResponse {data: {notifications: [...]}}, the latest first. */
    private Object notifications(Call call) {
        User user = state.requireUser(call);
        JsonArray list = new JsonArray();
        user.notifications.forEach(list::add);
        JsonObject inner = new JsonObject();
        inner.add("notifications", list);
        return data(inner);
    }

    /** LastVisitResponse {data: [Product]}, the latest first, paged. */
    private Object lastVisits(Call call) {
        return data(page(products(state.requireUser(call).visits), call));
    }

    /** FavoriteResponse {data: [Product]}, paged. */
    private Object favorites(Call call) {
        return data(page(products(state.requireUser(call).favorites), call));
    }

    private Object removeFavorite(Call call) {
        User user = state.requireUser(call);
        Integer productId = call.integer("product_id", 0);
        if (!user.favorites.remove(productId)) {
            throw new Fail(404, "این کالا در فهرست علاقه‌مندی‌های شما نیست.");
        }
        return null;
    }

    private JsonArray products(List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject product = state.product(id);
            if (product != null) {
                out.add(productItem(product, 0));
            }
        }
        return out;
    }

    /** A catalogue product in the shape of the account screens' Product. */
    private static JsonObject productItem(JsonObject product, int orderId) {
        JsonObject item = new JsonObject();
        item.add("id", product.get("id"));
        item.addProperty("order_id", orderId);
        item.add("item_id", product.get("item_id"));
        item.add("stoke", product.get("stock"));
        item.addProperty("price", product.get("price").getAsString());
        item.add("old_price", product.get("old_price"));
        item.add("percent_price", product.get("price_percent"));
        item.add("name", product.get("name"));
        item.add("pic", product.get("pic"));
        item.add("image", product.get("image"));
        item.add("slug", product.get("slug"));
        item.add("vendor_id", product.get("vendor_id"));
        return item;
    }

    // ---- car reminders

    /** CarReminderResponseData {data: {car, fields}} for one of the caller's cars. */
    private Object carReminder(Call call) {
        User user = state.requireUser(call);
        JsonObject car = car(user, call.integer("car_id", 0));
        Reminder reminder = reminder(user, car.get("id").getAsInt(), false);
        JsonObject shownCar = new JsonObject();
        shownCar.add("id", car.get("id"));
        shownCar.add("name", car.has("car_name") ? car.get("car_name") : car.get("name"));
        shownCar.addProperty("current_mileage", reminder == null ? null : reminder.current_mileage);
        shownCar.addProperty("average_monthly_consumption", reminder == null ? null : reminder.average_monthly_consumption);
        JsonArray fields = new JsonArray();
        for (JsonElement element : state.seedArray("reminder_fields")) {
            JsonObject definition = element.getAsJsonObject();
            ReminderValue value = reminder == null ? null : value(reminder, definition.get("id").getAsInt());
            JsonObject field = new JsonObject();
            field.add("id", definition.get("id"));
            field.add("key", definition.get("key"));
            field.addProperty("old_value", value == null ? null : value.old_value);
            field.add("future_key", definition.get("future_key"));
            field.addProperty("future_value", value == null ? null : value.future_value);
            field.add("placeholder", definition.get("placeholder"));
            field.add("future_placeholder", definition.get("future_placeholder"));
            field.add("hint", definition.get("hint"));
            field.add("type", definition.get("type"));
            field.addProperty("has_expired", value == null ? FINE : hasExpired(definition, value, reminder));
            fields.add(field);
        }
        JsonObject inner = new JsonObject();
        inner.add("car", shownCar);
        inner.add("fields", fields);
        return data(inner);
    }

    /** SubmitReminder: the mileage, the monthly use and the values of the fields sent. Empty reply. */
    private Object submitReminder(Call call) {
        User user = state.requireUser(call);
        int carId = car(user, call.integer("customer_car_id", 0)).get("id").getAsInt();
        String mileage = number(call.text("current_mileage"), "کیلومتر فعلی خودرو را وارد کنید", "کیلومتر فعلی خودرو معتبر نیست.");
        String monthly = number(call.text("average_monthly_consumption"), "مصرف متوسط ماهانه را وارد کنید", "مصرف متوسط ماهانه معتبر نیست.");
        List<ReminderValue> values = new java.util.ArrayList<>();
        JsonElement sent = call.body.get("fields");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                values.add(checkedValue(element.getAsJsonObject()));
            }
        }
        Reminder reminder = reminder(user, carId, true);
        reminder.current_mileage = mileage;
        reminder.average_monthly_consumption = monthly;
        for (ReminderValue value : values) {
            reminder.fields.removeIf(old -> old.field_id == value.field_id);
            if (value.old_value != null) {
                reminder.fields.add(value);
            }
        }
        return null;
    }

    private ReminderValue checkedValue(JsonObject sent) {
        int id = intOf(sent, "field_id");
        JsonObject definition = null;
        for (JsonElement element : state.seedArray("reminder_fields")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                definition = element.getAsJsonObject();
            }
        }
        if (definition == null) {
            throw new Fail(400, "مورد یادآور ناشناخته است.");
        }
        String key = definition.get("key").getAsString();
        String futureKey = definition.get("future_key").getAsString();
        String old = textOf(sent, "old_value");
        String future = textOf(sent, "future_value");
        ReminderValue value = new ReminderValue();
        value.field_id = id;
        if (old.isEmpty() && future.isEmpty()) {
            return value;
        }
        if (old.isEmpty() || future.isEmpty()) {
            throw new Fail(400, (old.isEmpty() ? key : futureKey) + " را وارد کنید");
        }
        if (definition.get("type").getAsInt() == DATE) {
            int[] from = State.parseDate(old);
            int[] to = State.parseDate(future);
            if (from == null || to == null) {
                throw new Fail(400, (from == null ? key : futureKey) + " معتبر نیست.");
            }
            if (State.dayNumber(to) <= State.dayNumber(from)) {
                throw new Fail(400, futureKey + " باید بعد از " + key + " باشد.");
            }
            value.old_value = from[0] + "/" + from[1] + "/" + from[2];
            value.future_value = to[0] + "/" + to[1] + "/" + to[2];
        } else {
            value.old_value = number(old, key + " را وارد کنید", key + " معتبر نیست.");
            value.future_value = number(future, futureKey + " را وارد کنید", futureKey + " معتبر نیست.");
            if (Long.parseLong(value.future_value) <= Long.parseLong(value.old_value)) {
                throw new Fail(400, futureKey + " باید بیشتر از " + key + " باشد.");
            }
        }
        return value;
    }

    /**
     * DUE when the next service is at or below the current mileage, or its date is today or past;
     * SOON when it comes within the monthly use, or within 30 days; else FINE.
     */
    private static int hasExpired(JsonObject definition, ReminderValue value, Reminder reminder) {
        if (value.future_value == null) {
            return FINE;
        }
        if (definition.get("type").getAsInt() == DATE) {
            int[] due = State.parseDate(value.future_value);
            if (due == null) {
                return FINE;
            }
            int left = State.dayNumber(due) - State.dayNumber(State.today());
            return left <= 0 ? DUE : left <= SOON_DAYS ? SOON : FINE;
        }
        try {
            long left = Long.parseLong(value.future_value) - Long.parseLong(reminder.current_mileage);
            long monthly = reminder.average_monthly_consumption == null ? 0 : Long.parseLong(reminder.average_monthly_consumption);
            return left <= 0 ? DUE : left <= monthly ? SOON : FINE;
        } catch (NumberFormatException | NullPointerException ex) {
            return FINE;
        }
    }

    private static JsonObject car(User user, int carId) {
        for (JsonObject car : user.cars) {
            if (car.get("id").getAsInt() == carId) {
                return car;
            }
        }
        throw new Fail(404, "خودرو پیدا نشد.");
    }

    private static Reminder reminder(User user, int carId, boolean create) {
        for (Reminder reminder : user.reminders) {
            if (reminder.car_id == carId) {
                return reminder;
            }
        }
        if (!create) {
            return null;
        }
        Reminder reminder = new Reminder();
        reminder.car_id = carId;
        user.reminders.add(reminder);
        return reminder;
    }

    private static ReminderValue value(Reminder reminder, int fieldId) {
        for (ReminderValue value : reminder.fields) {
            if (value.field_id == fieldId) {
                return value;
            }
        }
        return null;
    }

    // ---- helpers

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** Page "page" (from 1) of PAGE_SIZE items; a page past the end is empty. */
    private static JsonArray page(JsonArray all, Call call) {
        int page = call.integer("page", 1);
        if (page < 1) {
            throw new Fail(400, "شماره صفحه معتبر نیست.");
        }
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(all.size(), page * PAGE_SIZE); k++) {
            out.add(all.get(k));
        }
        return out;
    }

    /** A whole number of at most 9 digits, as ASCII text; the messages when missing or not one. */
    private static String number(String text, String whenMissing, String whenBad) {
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, whenMissing);
        }
        String digits = State.asciiDigits(text).trim().replace(",", "");
        if (!digits.matches("\\d{1,9}")) {
            throw new Fail(400, whenBad);
        }
        return String.valueOf(Long.parseLong(digits));
    }

    private static int intOf(JsonObject json, String key) {
        String text = State.asciiDigits(textOf(json, key));
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            throw new Fail(400, "مقدار ارسال شده معتبر نیست.");
        }
    }

    private static String textOf(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** A list of at most 4 non-empty strings. */
    private static JsonArray strings(JsonObject json, String key, String whenTooMany) {
        JsonArray out = new JsonArray();
        JsonElement value = json.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                if (!element.isJsonNull() && !element.getAsString().trim().isEmpty()) {
                    out.add(element.getAsString().trim());
                }
            }
        }
        if (out.size() > 4) {
            throw new Fail(400, whenTooMany);
        }
        return out;
    }
}
