/*
 * The state of the stand-in backend (see StubServer): users, sessions, activation codes,
 * uploads, and the catalogue read from stubs/server/data.json. Everything lives in memory and is
 * gone when the server stops. The server calls the handlers one at a time, holding this object's
 * lock.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");
    static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;

    /** A customer. Field names are the keys of data.json. */
    public static final class User {
        public int id;
        public String mobile;
        public String password;
        public String name;
        public String email;
        public int city_id;
        public int points;
        /** Push/device ids recorded at login and register, dropped at logout. */
        public List<String> devices = new ArrayList<>();
        /** The customer's cars, in the shape of the app's Cars. */
        public List<JsonObject> cars = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        /** Product ids. */
        public List<Integer> favorites = new ArrayList<>();
        /** Products the user asked to be told of when they are back (store-home). */
        public List<Integer> notify_me = new ArrayList<>();
        /** Part requests sent from the store home (store-home). */
        public List<JsonObject> part_requests = new ArrayList<>();
        /** Product ids, the latest first. */
        public List<Integer> visits = new ArrayList<>();
        /** In the shape of the app's Notification, the latest first. */
        public List<JsonObject> notifications = new ArrayList<>();
        /** In the shape of the app's Comment, the latest first. */
        public List<JsonObject> comments = new ArrayList<>();
        public List<Reminder> reminders = new ArrayList<>();
        /** Car card images (the app's CarDocuments), or null. */
        public JsonObject documents;
        /** Organization documents (the app's OrganDocument), or null. */
        public JsonObject organ_document;
        /** The wallet. */
        public Wallet wallet = new Wallet();
        /** Saved addresses, in the shape of the app's Address. */
        public List<JsonObject> addresses = new ArrayList<>();
        /** The customers club: points got and spent (the app's club Point, points signed), the latest first. */
        public List<JsonObject> point_history = new ArrayList<>();
        /** The club's gifts got, with their discount codes (the app's club Gift), the latest first. */
        public List<JsonObject> club_gifts = new ArrayList<>();
        /** Chances taken in the club's lotteries, by lottery id. */
        public Map<String, Integer> lottery_chances = new HashMap<>();
        /** Support tickets, in the shape of the app's Ticket plus order_id (0: not about an order), the latest first. */
        public List<JsonObject> tickets = new ArrayList<>();
        /** Orders of services (the app's ServiceSubmittedOrder) shown by the app-level order screens, the latest first. */
        public List<JsonObject> service_submitted_orders = new ArrayList<>();
        /** Service orders and requests (the app's service Order), the latest first. */
        public List<JsonObject> service_orders = new ArrayList<>();
        /** Roadside emergency requests and the orders they became (the app's EmergencyOrder, plus state and car_id), the latest first. */
        public List<JsonObject> emergency_orders = new ArrayList<>();
        /** store-contracts: the referral code, how many signed up with it, the numbers invited. */
        public String referral;
        public int referral_count;
        public List<String> referral_invites = new ArrayList<>();
        /** store-contracts: chances left on the store's lucky wheel. */
        public int wheel_chances;
        /** store-contracts: installment contracts sent, tickets to vendors. */
        public List<JsonObject> contracts = new ArrayList<>();
        public List<JsonObject> vendor_tickets = new ArrayList<>();
    }

    /** A wallet, in toman: the withdrawable balance, the gift credit, and the transactions (the app's Transaction), the latest first. */
    public static final class Wallet {
        public int balance;
        public int credit;
        public List<JsonObject> transactions = new ArrayList<>();
    }

    public static final class Order {
        public int id;
        public List<OrderItem> items = new ArrayList<>();
        /** The order's state (OrdersApi: 0 registered ... 5 cancelled), date and delivery window (the app's OrderTime). */
        public int status;
        public String date;
        public JsonObject time;
        /** How it is delivered (0 to the address, 1 from a depot, 2 at the vendor, 3 by post), where, and how it is paid (0 on delivery, 1 online). */
        public int deliver_type;
        public int address_id;
        public int pay_type;
        public String text;
        public String tracking_code;
        /** The owner's chassis number and plaque of an order that holds a limited item, else null. */
        public String chassis_number;
        public String plaque;
        public int delivery_cost;
        public int travel_expenses;
        public int dis_amount;
        /** Whether it has been paid: on credit at once, online once the gateway's page is opened (StoreCheckoutApi). */
        public boolean paid;
        /** The customer's reason for cancelling (a reason key) and its description, once asked. */
        public String cancel_reason;
        public String cancel_text;
    }

    public static final class OrderItem {
        public int product_id;
        public int count;
        /** The guarantee and upkeep guides of the item, or null. */
        public String guaranty_text;
        public String maintenance_text;
    }

    /** The reminder values of one of the customer's cars. */
    public static final class Reminder {
        public int car_id;
        public String current_mileage;
        public String average_monthly_consumption;
        public List<ReminderValue> fields = new ArrayList<>();
    }

    public static final class ReminderValue {
        public int field_id;
        public String old_value;
        public String future_value;
    }

    /** An activation code "sent by SMS" to a mobile. */
    static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class Upload {
        final User owner;
        final byte[] bytes;

        Upload(User owner, byte[] bytes) {
            this.owner = owner;
            this.bytes = bytes;
        }
    }

    public final JsonObject seed;
    public final List<User> users;
    /** store-contracts: the comments on products (seeded from store_contracts.product_comments). */
    public final List<JsonObject> productComments = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private int nextUploadId = 1;

    private State(JsonObject seed) {
        this.seed = seed;
        List<User> seeded = new Gson().fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        this.users = seeded != null ? seeded : new ArrayList<>();
        if (seed.has("store_contracts")) {
            for (JsonElement comment : seed.getAsJsonObject("store_contracts").getAsJsonArray("product_comments")) {
                productComments.add(comment.getAsJsonObject());
            }
        }
    }

    static State load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- seed

    JsonArray seedArray(String key) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    JsonObject seedObject(String key) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    String seedText(String key, String fallback) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : fallback;
    }

    /** The city of the id at any level, or null. */
    JsonObject city(int id) {
        return findCity(seedArray("cities"), id);
    }

    private static JsonObject findCity(JsonArray cities, int id) {
        for (JsonElement element : cities) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("id").getAsInt() == id) {
                return city;
            }
            if (city.has("cities")) {
                JsonObject found = findCity(city.getAsJsonArray("cities"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The province of a city: that of the top-level city it is in, or null. */
    JsonObject provinceOf(int cityId) {
        for (JsonElement element : seedArray("cities")) {
            JsonObject top = element.getAsJsonObject();
            if (top.get("id").getAsInt() == cityId
                    || (top.has("cities") && findCity(top.getAsJsonArray("cities"), cityId) != null)) {
                int provinceId = top.has("province_id") ? top.get("province_id").getAsInt() : 0;
                for (JsonElement province : seedArray("provinces")) {
                    if (province.getAsJsonObject().get("id").getAsInt() == provinceId) {
                        return province.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    JsonObject product(int id) {
        for (JsonElement element : seedArray("products")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A points option of the splash (PointsPattern) by id, or the fallback. */
    int option(int id, int fallback) {
        for (JsonElement element : seedArray("options")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().get("text").getAsInt();
            }
        }
        return fallback;
    }

    // ---- users and sessions

    public User user(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The caller, or null when the request has no key or one the server does not know. */
    User caller(StubServer.Call call) {
        return call.apiKey == null ? null : sessions.get(call.apiKey);
    }

    /** The caller; 401 without a valid key. */
    User requireUser(StubServer.Call call) {
        User user = caller(call);
        if (user == null) {
            throw new StubServer.Fail(401, "لطفا دوباره وارد حساب کاربری خود شوید.");
        }
        return user;
    }

    String openSession(User user) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        sessions.put(key.toString(), user);
        return key.toString();
    }

    void closeSessions(User user) {
        sessions.values().removeIf(owner -> owner == user);
    }

    /** Whether the api key is a live session (for tests). */
    public boolean isSession(String apiKey) {
        return sessions.containsKey(apiKey);
    }

    // ---- activation codes

    /**
     * Makes a new 5-digit code for the mobile (never the one sent before), keeps it in place of
     * the old one, and "sends" it: prints it to the log.
     */
    String sendCode(String mobile) {
        Code previous = codes.get(mobile);
        String code;
        do {
            code = String.valueOf(10000 + random.nextInt(90000));
        } while (previous != null && previous.code.equals(code));
        codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        System.out.println("[sms " + seedText("sms_no", "1000") + " -> " + mobile + "] کد تایید شما: " + code);
        return code;
    }

    boolean codeMatches(String mobile, String code) {
        Code sent = codes.get(mobile);
        return sent != null && code != null && sent.expires > System.currentTimeMillis()
                && sent.code.equals(asciiDigits(code).trim());
    }

    /** The code last sent to the mobile and still valid, or null (for tests). */
    public String code(String mobile) {
        Code sent = codes.get(mobile);
        return sent != null && sent.expires > System.currentTimeMillis() ? sent.code : null;
    }

    // ---- uploads

    String storeUpload(User owner, String fileName, byte[] bytes) {
        String extension = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            extension = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
            if (!extension.matches("\\.[a-z0-9]{1,5}")) {
                extension = "";
            }
        }
        String name = "upload-" + (nextUploadId++) + "-" + Integer.toHexString(random.nextInt(0x10000)) + extension;
        uploads.put(name, new Upload(owner, bytes));
        return name;
    }

    /** The bytes of an upload, or null (for tests). */
    public byte[] upload(String name) {
        Upload upload = uploads.get(name);
        return upload == null ? null : upload.bytes;
    }

    // ---- text helpers

    /** Persian and Arabic-Indic digits as ASCII digits. */
    static String asciiDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '۰' && c <= '۹') {
                out.append((char) ('0' + (c - '۰')));
            } else if (c >= '٠' && c <= '٩') {
                out.append((char) ('0' + (c - '٠')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A mobile as 09xxxxxxxxx (also from 9xxxxxxxxx, +989..., 00989...), or null if it isn't one. */
    static String mobile(String text) {
        if (text == null) {
            return null;
        }
        String digits = asciiDigits(text).replaceAll("[\\s-]", "");
        if (digits.startsWith("+98")) {
            digits = "0" + digits.substring(3);
        } else if (digits.startsWith("0098")) {
            digits = "0" + digits.substring(4);
        } else if (digits.length() == 10 && digits.startsWith("9")) {
            digits = "0" + digits;
        }
        return digits.matches("09\\d{9}") ? digits : null;
    }

    // ---- Persian (Jalali) calendar

    /** Today in Tehran as {year, month, day} of the Persian calendar. */
    static int[] today() {
        LocalDate date = LocalDate.now(TEHRAN);
        return toJalali(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** Now in Tehran as "yyyy/mm/dd - hh:mm", Persian calendar. */
    static String now() {
        LocalDateTime time = LocalDateTime.now(TEHRAN);
        int[] j = toJalali(time.getYear(), time.getMonthValue(), time.getDayOfMonth());
        return String.format("%d/%02d/%02d - %02d:%02d", j[0], j[1], j[2], time.getHour(), time.getMinute());
    }

    static int[] toJalali(int gy, int gm, int gd) {
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStart[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[] {jy, jm, jd};
    }

    /** A day number for a Persian date: consecutive days have consecutive numbers. */
    static int dayNumber(int[] jalali) {
        int jy = jalali[0] + 1595;
        int jm = jalali[1];
        return 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jalali[2]
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
    }

    /** "y/m/d" of the Persian calendar, or null if it isn't a date. */
    static int[] parseDate(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = asciiDigits(text).trim().split("/");
        if (parts.length != 3) {
            return null;
        }
        try {
            int y = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            int d = Integer.parseInt(parts[2].trim());
            boolean ok = y >= 1300 && y <= 1500 && m >= 1 && m <= 12 && d >= 1 && d <= (m <= 6 ? 31 : 30);
            return ok ? new int[] {y, m, d} : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
