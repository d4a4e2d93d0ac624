/*
 * The service end points of the stand-in backend (see StubServer): mechanics and their
 * comments, working days and reservations, service orders and requests, and roadside
 * emergency. The requests are those of com.microsoft.clarity.jd.a. The mechanics are the seed's
 * "mechanics" (in the shape of the app's Mechanic, plus their "comments"); a reservation becomes
 * a service order of the caller (User.service_orders, in the shape of the app's service Order).
 * Mechanics may also have "certificates" and the "emergency_services" (ids of the seed's
 * "emergency_services") they come out for; an emergency request waits in User.emergency_orders
 * until the nearest such mechanic takes it on a check.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class ServiceApi {

    private final State state;

    ServiceApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("mechanics", this::mechanics);
        routes.put("mechanic", this::mechanicDetail);
        routes.put("mechanic_comments", this::mechanicComments);
        routes.put("mechanic_shifts", this::mechanicShifts);
        routes.put("reserve_mechanic", this::reserveMechanic);
        routes.put("reserve_with_code", this::reserveWithCode);
        routes.put("service_orders_archive", call -> serviceOrders(call, true));
        routes.put("service_orders_current", call -> serviceOrders(call, false));
        routes.put("service_order", this::serviceOrderDetail);
        routes.put("cancel_service_order", this::cancelServiceOrder);
        routes.put("mechanic_certificates", this::certificates);
        routes.put("emergency_services", this::emergencyServices);
        routes.put("emergency_index", this::emergencyIndex);
        routes.put("emergency_request", this::emergencyRequest);
        routes.put("check_emergency_request", this::checkEmergencyRequest);
        routes.put("cancel_emergency_request", this::cancelEmergencyRequest);
        routes.put("emergency_orders", this::emergencyOrders);
        routes.put("emergency_order", this::emergencyOrder);
    }

    // ---- mechanics

    /** The working days a reservation can be made in: from tomorrow, this many days on. */
    static final int SHIFT_DAYS = 7;
    static final String[] WEEK_DAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    /** A seeded mechanic by id, or null. */
    static JsonObject mechanic(State state, int id) {
        for (JsonElement element : state.seedArray("mechanics")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject requireMechanic(int id) {
        JsonObject mechanic = mechanic(state, id);
        if (mechanic == null) {
            throw new Fail(404, "تعمیرکار پیدا نشد.");
        }
        return mechanic;
    }

    /** The mechanic as the app's Mechanic: the seed less its comments. */
    static JsonObject shown(JsonObject mechanic) {
        JsonObject copy = mechanic.deepCopy();
        copy.remove("comments");
        return copy;
    }

    /** Whether the mechanic offers service of the type: "static", "dynamic", or either ("both", ""). */
    private static boolean offers(JsonObject mechanic, String type) {
        String own = mechanic.get("type").getAsString();
        return type == null || type.isEmpty() || "both".equals(type) || "both".equals(own) || own.equals(type);
    }

    /** Whether the mechanic has the service or category of the id among its services. */
    private static boolean serves(JsonObject mechanic, int serviceId) {
        for (String key : new String[] {"services", "parent_services"}) {
            for (JsonElement element : mechanic.getAsJsonArray(key)) {
                JsonObject service = element.getAsJsonObject();
                if (service.get("id").getAsInt() == serviceId
                        || (service.has("parent_id") && service.get("parent_id").getAsInt() == serviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Kilometres between two points. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * MechanicsResponse {data: {garages}}: the mechanics that fit the search (SearchParams):
     * service (a category or service id, 0 any), type, kachar_suggests, the least rate, and
     * within distance km of lat/lang (0: anywhere); the nearest first when the place is known.
     */
    private Object mechanics(Call call) {
        state.requireUser(call);
        int service = call.integer("service", 0);
        String type = call.text("type");
        boolean suggested = "true".equals(call.text("kachar_suggests"));
        double rate = number(call, "rate");
        double distance = number(call, "distance");
        double lat = number(call, "lat");
        double lng = number(call, "lang");
        boolean placed = lat != 0 || lng != 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.seedArray("mechanics")) {
            JsonObject mechanic = element.getAsJsonObject();
            double away = distanceKm(lat, lng, mechanic.get("latitude").getAsDouble(), mechanic.get("longitude").getAsDouble());
            if ((service == 0 || serves(mechanic, service)) && offers(mechanic, type)
                    && (!suggested || mechanic.get("kachar_suggests").getAsBoolean())
                    && mechanic.get("rate").getAsDouble() >= rate
                    && (distance <= 0 || !placed || away <= distance)) {
                found.add(mechanic);
            }
        }
        if (placed) {
            found.sort((x, y) -> Double.compare(
                    distanceKm(lat, lng, x.get("latitude").getAsDouble(), x.get("longitude").getAsDouble()),
                    distanceKm(lat, lng, y.get("latitude").getAsDouble(), y.get("longitude").getAsDouble())));
        }
        JsonArray garages = new JsonArray();
        found.forEach(mechanic -> garages.add(shown(mechanic)));
        JsonObject list = new JsonObject();
        list.add("garages", garages);
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    private static double number(Call call, String key) {
        String text = call.text(key);
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            throw new Fail(400, "مقدار ارسال شده معتبر نیست.");
        }
    }

    /** MechanicResponse {data}: one mechanic with its services, days and guild prices. */
    private Object mechanicDetail(Call call) {
        state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", shown(requireMechanic(call.integer("mechanic_id", 0))));
        return reply;
    }

    /** CommentsResponse {data}: the mechanic's comments. */
    private Object mechanicComments(Call call) {
        state.requireUser(call);
        JsonObject mechanic = requireMechanic(call.integer("mechanic_id", 0));
        JsonObject reply = new JsonObject();
        reply.add("data", mechanic.has("comments") ? mechanic.getAsJsonArray("comments") : new JsonArray());
        return reply;
    }

    /**
     * ShiftsResponse {data: [ServiceShift]}: the mechanic's working days of the coming week
     * (id: the day of the week, 1 Saturday; date "y/mm/dd" of the Persian calendar) with the
     * hours that no one has reserved yet, for a service of the type.
     */
    private Object mechanicShifts(Call call) {
        state.requireUser(call);
        JsonObject mechanic = requireMechanic(call.integer("mechanic_id", 0));
        String type = call.required("type", "نوع سرویس را مشخص کنید.");
        if (!offers(mechanic, type)) {
            throw new Fail(400, "static".equals(type) ? "این تعمیرکار خدمات ثابت ندارد." : "این تعمیرکار خدمات سیار ندارد.");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", shifts(mechanic));
        return reply;
    }

    private JsonArray shifts(JsonObject mechanic) {
        Map<Integer, JsonObject> days = new LinkedHashMap<>();
        for (JsonElement element : mechanic.getAsJsonArray("days")) {
            days.put(element.getAsJsonObject().get("id").getAsInt(), element.getAsJsonObject());
        }
        JsonArray shifts = new JsonArray();
        LocalDate today = LocalDate.now(State.TEHRAN);
        for (int k = 1; k <= SHIFT_DAYS; k++) {
            LocalDate day = today.plusDays(k);
            int weekDay = (day.getDayOfWeek().getValue() + 1) % 7 + 1;
            JsonObject workDay = days.get(weekDay);
            if (workDay == null) {
                continue;
            }
            int[] j = State.toJalali(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
            String date = String.format(Locale.ROOT, "%d/%02d/%02d", j[0], j[1], j[2]);
            JsonArray hours = new JsonArray();
            for (JsonElement hour : workDay.getAsJsonArray("hours")) {
                String[] span = hour.getAsString().split("-");
                if (!reserved(mechanic.get("id").getAsInt(), date, span[0])) {
                    JsonObject free = new JsonObject();
                    free.addProperty("start_time", span[0]);
                    free.addProperty("end_time", span[1]);
                    hours.add(free);
                }
            }
            JsonObject shift = new JsonObject();
            shift.addProperty("id", weekDay);
            shift.addProperty("name", WEEK_DAYS[weekDay - 1] + " " + date);
            shift.addProperty("date", date);
            shift.add("hours", hours);
            shifts.add(shift);
        }
        return shifts;
    }

    /** Whether any customer holds a live reservation of the mechanic at that date and hour. */
    private boolean reserved(int mechanicId, String date, String startTime) {
        for (User user : state.users) {
            for (JsonObject order : user.service_orders) {
                if (order.getAsJsonObject("garage").get("id").getAsInt() == mechanicId
                        && date.equals(text(order, "date")) && startTime.equals(text(order, "start_time"))
                        && order.get("is_rejected").getAsInt() == 0 && !CANCELLED.equals(text(order, "status"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- reservations

    /** Order.status of a new reservation, and of one the customer cancelled. */
    static final String REQUESTED = "در انتظار تایید تعمیرکار";
    static final String CANCELLED = "لغو شده";

    /**
     * Reserves a mechanic (ReserveRequest): the caller's car, the mechanic's services, a free hour
     * of one of its coming working days, the address and the place. It becomes a service order
     * of the caller, a request until the mechanic accepts it: OrderResponse {data}.
     */
    private Object reserveMechanic(Call call) {
        User user = state.requireUser(call);
        JsonObject mechanic = requireMechanic(call.integer("garage_id", 0));
        JsonObject car = car(user, call.integer("customer_car_id", 0));
        String type = call.required("type", "نوع سرویس را مشخص کنید.");
        if (!"static".equals(type) && !"dynamic".equals(type) || !offers(mechanic, type)) {
            throw new Fail(400, "این تعمیرکار خدمات " + ("static".equals(type) ? "ثابت" : "سیار") + " ندارد.");
        }
        JsonArray services = new JsonArray();
        JsonElement ids = call.body.get("services");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject service = service(mechanic, id.getAsInt());
                if (!services.contains(service)) {
                    services.add(service);
                }
            }
        }
        if (services.isEmpty()) {
            throw new Fail(400, "سرویس مورد نظر را انتخاب کنید");
        }
        String description = call.required("description", "توضیحات مربوطه را وارد کنید");
        String address = call.required("address", "آدرس دقیق را وارد کنید");
        String date = call.required("date", "روز سرویس را مشخص کنید");
        String start = call.required("start_time", "ساعت سرویس را مشخص کنید");
        String end = call.required("end_time", "ساعت سرویس را مشخص کنید");
        JsonObject shift = null;
        for (JsonElement element : shifts(mechanic)) {
            if (date.equals(text(element.getAsJsonObject(), "date"))
                    && element.getAsJsonObject().get("id").getAsInt() == call.integer("day_id", 0)) {
                shift = element.getAsJsonObject();
            }
        }
        if (shift == null) {
            throw new Fail(400, "روز انتخاب شده از روزهای کاری تعمیرکار نیست.");
        }
        boolean free = false;
        for (JsonElement hour : shift.getAsJsonArray("hours")) {
            free |= start.equals(text(hour.getAsJsonObject(), "start_time")) && end.equals(text(hour.getAsJsonObject(), "end_time"));
        }
        if (!free) {
            throw new Fail(400, "این ساعت رزرو شده است. لطفا ساعت دیگری را انتخاب کنید.");
        }
        JsonObject order = order(user, mechanic, services, type, mechanic.get("discount").getAsInt());
        order.addProperty("description", description);
        order.addProperty("address", address);
        order.addProperty("day", text(shift, "name"));
        order.addProperty("time", start + " - " + end);
        order.addProperty("start_time", start);
        order.addProperty("end_time", end);
        order.addProperty("date", date);
        order.add("car", car.get("car"));
        order.addProperty("car_name", text(car, "name"));
        order.addProperty("latitude", number(call, "latitude"));
        order.addProperty("longitude", number(call, "longitude"));
        user.service_orders.add(0, order);
        JsonObject reply = new JsonObject();
        reply.add("data", order);
        return reply;
    }

    /**
     * Reserves a service of a mechanic with a discount code of the seed's "service_codes" (each
     * once a customer): a request at the code's percent off, without a day: OrderResponse {data}.
     */
    private Object reserveWithCode(Call call) {
        User user = state.requireUser(call);
        String code = call.required("code", "کد تخفیف را وارد کنید.");
        JsonObject mechanic = requireMechanic(call.integer("mechanic_id", 0));
        JsonObject service = service(mechanic, call.integer("service_id", 0));
        JsonObject discount = null;
        for (JsonElement element : state.seedArray("service_codes")) {
            if (code.equalsIgnoreCase(text(element.getAsJsonObject(), "code"))) {
                discount = element.getAsJsonObject();
            }
        }
        if (discount == null) {
            throw new Fail(400, "کد تخفیف معتبر نیست.");
        }
        for (JsonObject order : user.service_orders) {
            if (text(discount, "code").equals(text(order, "discount_code"))) {
                throw new Fail(400, "این کد تخفیف قبلا استفاده شده است.");
            }
        }
        JsonArray services = new JsonArray();
        services.add(service);
        String type = "dynamic".equals(text(mechanic, "type")) ? "dynamic" : "static";
        JsonObject order = order(user, mechanic, services, type, discount.get("percent").getAsInt());
        order.addProperty("discount_code", text(discount, "code"));
        user.service_orders.add(0, order);
        JsonObject reply = new JsonObject();
        reply.add("data", order);
        return reply;
    }

    private static JsonObject car(User user, int id) {
        for (JsonObject car : user.cars) {
            if (car.get("id").getAsInt() == id) {
                return car;
            }
        }
        throw new Fail(400, "خودرو را انتخاب کنید");
    }

    private static JsonObject service(JsonObject mechanic, int id) {
        for (JsonElement element : mechanic.getAsJsonArray("services")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail(400, "این سرویس در خدمات تعمیرکار نیست.");
    }

    /** A new request of the caller to the mechanic: the services' price less percent off. */
    private JsonObject order(User user, JsonObject mechanic, JsonArray services, String type, int percent) {
        int price = 0;
        for (JsonElement service : services) {
            price += Integer.parseInt(text(service.getAsJsonObject(), "garage_price"));
        }
        int off = price * percent / 100;
        int id = 9001;
        for (User someone : state.users) {
            for (JsonObject order : someone.service_orders) {
                id = Math.max(id, order.get("id").getAsInt() + 1);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("final_price", price - off);
        order.addProperty("off_price", off);
        order.addProperty("type", type);
        order.add("consumer_items", new JsonArray());
        order.addProperty("description", "");
        order.addProperty("status", REQUESTED);
        order.addProperty("service_start_at", "");
        order.addProperty("service_end_at", "");
        order.addProperty("requested_at", State.now());
        order.addProperty("day", "");
        order.addProperty("time", "");
        order.addProperty("date", "");
        order.add("factors", new JsonArray());
        order.addProperty("address", "");
        order.addProperty("car_name", "");
        order.add("problems", new JsonArray());
        order.add("services", services);
        order.add("garage", shown(mechanic));
        order.addProperty("is_request", true);
        order.addProperty("is_accepted", 0);
        order.addProperty("is_rejected", 0);
        order.addProperty("latitude", mechanic.get("latitude").getAsDouble());
        order.addProperty("longitude", mechanic.get("longitude").getAsDouble());
        return order;
    }

    // ---- service orders and requests, certificates

    /** Order.status of a request the mechanic has taken, and of an order done. */
    static final String ACCEPTED = "تایید شده";
    static final String DONE = "انجام شده";

    /** Whether the service order is over: cancelled, turned down, or done. */
    private static boolean archived(JsonObject order) {
        return CANCELLED.equals(text(order, "status")) || order.get("is_rejected").getAsInt() == 1
                || DONE.equals(text(order, "status"));
    }

    /** OrdersResponse {data}: the caller's service orders and requests over, or still current. */
    private Object serviceOrders(Call call, boolean over) {
        User user = state.requireUser(call);
        JsonArray orders = new JsonArray();
        for (JsonObject order : user.service_orders) {
            if (archived(order) == over) {
                orders.add(order);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", orders);
        return reply;
    }

    private JsonObject serviceOrder(Call call) {
        User user = state.requireUser(call);
        int id = call.integer("order_id", 0);
        for (JsonObject order : user.service_orders) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new Fail(404, "سفارش پیدا نشد.");
    }

    /** OrderResponse {data}: one of the caller's service orders or requests. */
    private Object serviceOrderDetail(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("data", serviceOrder(call));
        return reply;
    }

    /** Cancels a request, or an order whose service has not started: its hour is free again. */
    private Object cancelServiceOrder(Call call) {
        JsonObject order = serviceOrder(call);
        if (archived(order) || !"".equals(text(order, "service_start_at"))) {
            throw new Fail(400, "این سفارش دیگر قابل لغو نیست.");
        }
        order.addProperty("status", CANCELLED);
        return null;
    }

    /** CertificateResponse {data}: the mechanic's certificates, each with the mechanic. */
    private Object certificates(Call call) {
        state.requireUser(call);
        JsonObject mechanic = requireMechanic(call.integer("mechanic_id", 0));
        JsonArray certificates = new JsonArray();
        if (mechanic.has("certificates")) {
            for (JsonElement element : mechanic.getAsJsonArray("certificates")) {
                JsonObject certificate = element.getAsJsonObject().deepCopy();
                certificate.add("garage", shown(mechanic));
                certificates.add(certificate);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", certificates);
        return reply;
    }

    // ---- roadside emergency

    /**
     * User.emergency_orders states: a request waiting for a mechanic, taken by one (an order
     * under way), done, or withdrawn by the customer.
     */
    static final String SEARCHING = "searching";
    static final String TAKEN = "accepted";
    static final String FINISHED = "done";
    static final String WITHDRAWN = "cancelled";
    /** A mechanic takes a request within this many kilometres of it. */
    static final double EMERGENCY_RADIUS_KM = 30;

    /** The emergency services: those of type "emergency", and "roadsideCar" ones holding "roadside" sub-services. */
    private Object emergencyServices(Call call) {
        state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", state.seedArray("emergency_services"));
        return reply;
    }

    /** The emergency service of the id that can be asked for (an "emergency" one or a "roadside" sub-service), or null. */
    private JsonObject emergencyService(int id) {
        for (JsonElement element : state.seedArray("emergency_services")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("id").getAsInt() == id && "emergency".equals(text(service, "type"))) {
                return service;
            }
            for (JsonElement sub : service.getAsJsonArray("services")) {
                if (sub.getAsJsonObject().get("id").getAsInt() == id && "roadside".equals(text(sub.getAsJsonObject(), "type"))) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String emergencyState(JsonObject order) {
        return text(order, "state");
    }

    /** The caller's emergency order or request in the state, the latest, or null. */
    private static JsonObject emergency(User user, String inState) {
        for (JsonObject order : user.emergency_orders) {
            if (inState.equals(emergencyState(order))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject emergencyOf(Call call, User user, String idKey) {
        int id = call.integer(idKey, 0);
        for (JsonObject order : user.emergency_orders) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new Fail(404, "درخواست پیدا نشد.");
    }

    /** An emergency order or request in the shape of the app's service Order. */
    private static JsonObject emergencyAsOrder(JsonObject order) {
        String inState = emergencyState(order);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", order.get("id").getAsInt());
        shown.addProperty("type", "emergency");
        shown.addProperty("status", text(order, "status"));
        shown.addProperty("date", text(order, "date"));
        shown.addProperty("requested_at", text(order, "date"));
        shown.addProperty("address", text(order, "address"));
        shown.addProperty("latitude", order.get("latitude").getAsDouble());
        shown.addProperty("longitude", order.get("longitude").getAsDouble());
        JsonObject car = new JsonObject();
        car.addProperty("id", order.get("car_id").getAsInt());
        car.addProperty("name", text(order, "car"));
        shown.add("car", car);
        shown.addProperty("car_name", text(order, "car"));
        shown.add("services", order.get("services"));
        shown.add("problems", new JsonArray());
        shown.add("consumer_items", new JsonArray());
        shown.add("factors", new JsonArray());
        shown.addProperty("final_price", text(order, "price") == null ? 0 : Integer.parseInt(text(order, "price")));
        shown.addProperty("off_price", 0);
        if (order.has("garage")) {
            shown.add("garage", order.get("garage"));
        }
        shown.addProperty("is_request", SEARCHING.equals(inState));
        shown.addProperty("is_accepted", TAKEN.equals(inState) || FINISHED.equals(inState) ? 1 : 0);
        shown.addProperty("is_rejected", 0);
        return shown;
    }

    /** EmergencyIndexResponse {data: {active_request, active_order}}: either may be absent. */
    private Object emergencyIndex(Call call) {
        User user = state.requireUser(call);
        JsonObject request = emergency(user, SEARCHING);
        JsonObject order = emergency(user, TAKEN);
        JsonObject index = new JsonObject();
        if (request != null) {
            index.add("active_request", emergencyAsOrder(request));
        }
        if (order != null) {
            index.add("active_order", order);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", index);
        return reply;
    }

    /**
     * An emergency request (EmergencyRequest) for the caller's car at a place: one at a time.
     * ReserveEmergencyResponse {data}: the request, waiting for a mechanic.
     */
    private Object emergencyRequest(Call call) {
        User user = state.requireUser(call);
        if (emergency(user, SEARCHING) != null || emergency(user, TAKEN) != null) {
            throw new Fail(400, "شما یک درخواست امداد فعال دارید.");
        }
        JsonObject car = car(user, call.integer("customer_car_id", 0));
        String address = call.required("address", "آدرس دقیق را وارد کنید");
        JsonArray services = new JsonArray();
        int price = 0;
        JsonElement ids = call.body.get("services");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject service = emergencyService(id.getAsInt());
                if (service == null) {
                    throw new Fail(400, "خدمت مورد نظر را انتخاب کنید");
                }
                services.add(service);
                price += Integer.parseInt(text(service, "price"));
            }
        }
        if (services.isEmpty()) {
            throw new Fail(400, "خدمت مورد نظر را انتخاب کنید");
        }
        int id = 8001;
        for (User someone : state.users) {
            for (JsonObject order : someone.emergency_orders) {
                id = Math.max(id, order.get("id").getAsInt() + 1);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("state", SEARCHING);
        order.addProperty("car_id", car.get("id").getAsInt());
        order.addProperty("car", text(car, "name"));
        order.addProperty("date", State.now());
        order.addProperty("price", String.valueOf(price));
        order.addProperty("status", "در جستجوی امدادگر");
        order.addProperty("address", address);
        order.addProperty("OSM_address", "");
        order.addProperty("latitude", number(call, "latitude"));
        order.addProperty("longitude", number(call, "longitude"));
        order.add("services", services);
        order.add("extras", new JsonArray());
        user.emergency_orders.add(0, order);
        JsonObject reply = new JsonObject();
        reply.add("data", emergencyAsOrder(order));
        return reply;
    }

    /**
     * CheckRequestResponse {data: {is_accepted, order}}. A waiting request is taken by the
     * nearest mechanic within EMERGENCY_RADIUS_KM whose seed "emergency_services" has every
     * service asked for; with none, it keeps waiting.
     */
    private Object checkEmergencyRequest(Call call) {
        User user = state.requireUser(call);
        JsonObject order = emergencyOf(call, user, "request_id");
        if (SEARCHING.equals(emergencyState(order))) {
            double lat = order.get("latitude").getAsDouble();
            double lng = order.get("longitude").getAsDouble();
            JsonObject nearest = null;
            double best = EMERGENCY_RADIUS_KM;
            for (JsonElement element : state.seedArray("mechanics")) {
                JsonObject mechanic = element.getAsJsonObject();
                double away = distanceKm(lat, lng, mechanic.get("latitude").getAsDouble(), mechanic.get("longitude").getAsDouble());
                boolean offersAll = mechanic.has("emergency_services");
                for (JsonElement service : order.getAsJsonArray("services")) {
                    offersAll = offersAll && mechanic.getAsJsonArray("emergency_services").contains(service.getAsJsonObject().get("id"));
                }
                if (offersAll && away <= best) {
                    nearest = mechanic;
                    best = away;
                }
            }
            if (nearest != null) {
                order.addProperty("state", TAKEN);
                order.addProperty("status", "امدادگر در راه است");
                order.add("garage", shown(nearest));
            }
        }
        JsonObject check = new JsonObject();
        check.addProperty("is_accepted", SEARCHING.equals(emergencyState(order)) || WITHDRAWN.equals(emergencyState(order)) ? 0 : 1);
        check.add("order", order);
        JsonObject reply = new JsonObject();
        reply.add("data", check);
        return reply;
    }

    /** Withdraws a request that no mechanic has taken yet. */
    private Object cancelEmergencyRequest(Call call) {
        User user = state.requireUser(call);
        JsonObject order = emergencyOf(call, user, "request_id");
        if (!SEARCHING.equals(emergencyState(order))) {
            throw new Fail(400, "امدادگر درخواست شما را پذیرفته است و دیگر قابل لغو نیست.");
        }
        order.addProperty("state", WITHDRAWN);
        order.addProperty("status", CANCELLED);
        return null;
    }

    /** OrdersResponse {data}: the caller's emergency orders (requests a mechanic took), in the shape of service Orders. */
    private Object emergencyOrders(Call call) {
        User user = state.requireUser(call);
        JsonArray orders = new JsonArray();
        for (JsonObject order : user.emergency_orders) {
            if (TAKEN.equals(emergencyState(order)) || FINISHED.equals(emergencyState(order))) {
                orders.add(emergencyAsOrder(order));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", orders);
        return reply;
    }

    /** EmergencyOrderDetailResponse {data}: one of the caller's emergency orders. */
    private Object emergencyOrder(Call call) {
        User user = state.requireUser(call);
        JsonObject order = emergencyOf(call, user, "order_id");
        JsonObject reply = new JsonObject();
        reply.add("data", order);
        return reply;
    }
}
