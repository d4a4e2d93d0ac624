/*
 * The customers club's end points of the stand-in backend (see StubServer), the requests of
 * com.microsoft.clarity.ad.a: the club's home, the points and their history, the market of gifts
 * bought with points and the gifts got, the lotteries (taking chances costs points) and the
 * wheel of fortune, whose prize the server draws by the weights of data.json's club.wheel.
 * The current lotteries are data.json's "lotteries" (as in the splash), the ended ones
 * club.past_lotteries.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class ClubApi {

    static final int PAGE_SIZE = 10;

    private final State state;
    private final SecureRandom random = new SecureRandom();

    ClubApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("club_home", this::home);
        routes.put("club_points", this::points);
        routes.put("club_market", this::market);
        routes.put("club_buy_gift", this::buyGift);
        routes.put("club_my_gifts", this::myGifts);
        routes.put("club_lottery", this::lottery);
        routes.put("club_register_lottery", this::registerLottery);
        routes.put("club_my_lotteries", this::myLotteries);
        routes.put("club_spin_wheel", this::spinWheel);
    }

    private JsonObject club() {
        return state.seedObject("club");
    }

    private JsonArray club(String key) {
        JsonElement value = club().get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    // ---- home and points

    /** MarketResponse: the club's sliders, the current lottery (null when none is open) and the caller's points. */
    private Object home(Call call) {
        User user = state.requireUser(call);
        JsonObject current = currentLottery();
        JsonObject reply = new JsonObject();
        reply.add("sliders", club("sliders"));
        reply.add("lotteries", current == null ? JsonNull.INSTANCE : lottery(current, user));
        reply.add("points", summary(user));
        return reply;
    }

    /** PointResponse: the history of the caller's points, the latest first, and their points now. */
    private Object points(Call call) {
        User user = state.requireUser(call);
        JsonArray history = new JsonArray();
        user.point_history.forEach(history::add);
        JsonObject reply = new JsonObject();
        reply.add("points", history);
        reply.addProperty("current_points", user.points);
        return reply;
    }

    /** The points spent so far (the history's spendings). */
    private static int spent(User user) {
        int spent = 0;
        for (JsonObject entry : user.point_history) {
            spent -= Math.min(0, entry.get("points").getAsInt());
        }
        return spent;
    }

    /** A Point of the caller's points now: current, all ever got, spent. */
    private static JsonObject summary(User user) {
        int spent = spent(user);
        JsonObject point = new JsonObject();
        point.addProperty("id", user.id);
        point.addProperty("current", user.points);
        point.addProperty("all", user.points + spent);
        point.addProperty("spent", spent);
        point.addProperty("coefficient", 1);
        point.addProperty("type", "");
        point.addProperty("created_at", State.now());
        point.addProperty("points", user.points);
        return point;
    }

    /** Adds (or, negative, takes) points and writes the history entry. */
    private static void change(User user, int points, String reason) {
        int id = 1;
        for (JsonObject entry : user.point_history) {
            id = Math.max(id, entry.get("id").getAsInt() + 1);
        }
        JsonObject change = new JsonObject();
        change.addProperty("points", points);
        user.point_history.add(0, change);
        user.points += points;
        JsonObject entry = summary(user);
        entry.addProperty("id", id);
        entry.addProperty("type", reason);
        entry.addProperty("points", points);
        user.point_history.set(0, entry);
    }

    /** Takes the points, or refuses with the message when the caller hasn't that many. */
    private static void spend(User user, int points, String reason, String notEnough) {
        if (user.points < points) {
            throw new Fail(400, notEnough);
        }
        change(user, -points, reason);
    }

    // ---- market and gifts

    /** GiftResponse: brands, categories and the gifts on sale. */
    private Object market(Call call) {
        state.requireUser(call);
        JsonArray gifts = new JsonArray();
        for (JsonElement element : club("gifts")) {
            gifts.add(gift(element.getAsJsonObject(), ""));
        }
        JsonObject reply = new JsonObject();
        reply.add("brands", club("brands"));
        reply.add("categories", club("categories"));
        reply.add("gifts", gifts);
        return reply;
    }

    /** SubmitGiftResponse: buys gift_id with points; its new discount code joins the caller's gifts. */
    private Object buyGift(Call call) {
        User user = state.requireUser(call);
        int id = call.integer("gift_id", 0);
        JsonObject seed = null;
        for (JsonElement element : club("gifts")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                seed = element.getAsJsonObject();
            }
        }
        if (seed == null) {
            throw new Fail(404, "این هدیه پیدا نشد.");
        }
        spend(user, seed.get("required_points").getAsInt(), "دریافت " + seed.get("title").getAsString(),
                "امتیاز شما برای دریافت این کد تخفیف کافی نیست.");
        JsonObject gift = gift(seed, code());
        user.club_gifts.add(0, gift);
        JsonObject code = new JsonObject();
        code.addProperty("discount_code", gift.get("code").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "کد تخفیف با موفقیت دریافت شد.");
        reply.add("data", code);
        return reply;
    }

    /** MyGiftResponse: page "page" (from 1) of the caller's gifts, the latest first. */
    private Object myGifts(Call call) {
        User user = state.requireUser(call);
        int page = call.integer("page", 1);
        if (page < 1) {
            throw new Fail(400, "شماره صفحه معتبر نیست.");
        }
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(user.club_gifts.size(), page * PAGE_SIZE); k++) {
            data.add(user.club_gifts.get(k));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** A Gift of the seed with the code ("" on sale), valid for its valid_days from today. */
    private static JsonObject gift(JsonObject seed, String code) {
        JsonObject gift = new JsonObject();
        gift.add("id", seed.get("id"));
        gift.add("title", seed.get("title"));
        gift.addProperty("text", text(seed, "text"));
        gift.addProperty("brand", text(seed, "brand"));
        gift.addProperty("category", text(seed, "category"));
        gift.addProperty("image", text(seed, "image"));
        gift.addProperty("required_points", seed.has("required_points") ? seed.get("required_points").getAsInt() : 0);
        gift.addProperty("expire_time", date(seed.has("valid_days") ? seed.get("valid_days").getAsInt() : 30));
        gift.addProperty("is_expired", false);
        gift.addProperty("code", code);
        return gift;
    }

    private String code() {
        return String.format("KC%08X", random.nextInt());
    }

    // ---- lotteries

    /** The first lottery of the seed that is still open, or null. */
    private JsonObject currentLottery() {
        for (JsonElement element : state.seedArray("lotteries")) {
            if (secondsLeft(element.getAsJsonObject()) > 0) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** An open or ended lottery of the seed by id, or null. */
    private JsonObject lotterySeed(int id) {
        JsonArray all = new JsonArray();
        all.addAll(state.seedArray("lotteries"));
        all.addAll(club("past_lotteries"));
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("lottery_id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seconds until it closes (days_left counts from the server start); 0 for an ended one. */
    private long secondsLeft(JsonObject seed) {
        if (!seed.has("days_left")) {
            return 0;
        }
        long ends = state.startedAt + seed.get("days_left").getAsLong() * 86_400_000L;
        return Math.max(0, (ends - System.currentTimeMillis()) / 1000);
    }

    private static int chances(User user, JsonObject seed) {
        Integer chances = user.lottery_chances.get(seed.get("lottery_id").getAsString());
        return chances == null ? 0 : chances;
    }

    /** A Lottery as the caller sees it: time left, the award (the one won, else the first), their chances. */
    private JsonObject lottery(JsonObject seed, User user) {
        long left = secondsLeft(seed);
        int required = seed.get("required_points").getAsInt();
        int chances = chances(user, seed);
        String winner = String.valueOf(user.id);
        boolean won = seed.has("winners") && seed.getAsJsonObject("winners").has(winner);
        JsonObject award = null;
        for (JsonElement element : awards(seed)) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            if (award == null || (won && seed.getAsJsonObject("winners").get(winner).getAsInt() == id)) {
                award = element.getAsJsonObject();
            }
        }
        String closes = seed.has("days_left") ? date((int) Math.ceil(left / 86400.0)) : text(seed, "jalali_expire_time");
        int spent = spent(user);
        JsonObject customer = new JsonObject();
        customer.addProperty("chances_count", chances);
        customer.addProperty("points", chances * required);
        customer.addProperty("current", user.points);
        customer.addProperty("all", user.points + spent);
        customer.addProperty("spent", spent);
        JsonObject lottery = new JsonObject();
        lottery.add("id", seed.get("lottery_id"));
        lottery.add("title", seed.get("lottery_title"));
        lottery.addProperty("image", text(seed, "image"));
        lottery.addProperty("description", text(seed, "description"));
        lottery.addProperty("expire_time", left);
        lottery.addProperty("required_points", required);
        lottery.addProperty("jalali_expire_time", closes);
        lottery.addProperty("lottery_time", seed.has("lottery_time") ? seed.get("lottery_time").getAsString() : closes);
        lottery.add("award", award);
        lottery.addProperty("is_winner", won);
        lottery.addProperty("is_expired", left == 0);
        lottery.addProperty("is_expired_time", left == 0);
        lottery.addProperty("status", left > 0 ? "در حال ثبت نام" : "پایان یافته");
        lottery.add("customer_details", customer);
        return lottery;
    }

    private static JsonArray awards(JsonObject seed) {
        return seed.has("awards") ? seed.getAsJsonArray("awards") : new JsonArray();
    }

    /** LotteryResponse: the lottery, its awards, the caller's points, chances and how many more they can pay for. */
    private Object lottery(Call call) {
        User user = state.requireUser(call);
        JsonObject seed = lotterySeed(call.integer("lottery_id", 0));
        if (seed == null) {
            throw new Fail(404, "قرعه‌کشی پیدا نشد.");
        }
        boolean open = secondsLeft(seed) > 0;
        JsonObject reply = new JsonObject();
        reply.add("lottery", lottery(seed, user));
        reply.add("awards", awards(seed));
        reply.addProperty("current_points", user.points);
        reply.addProperty("allowed_join_lottery_count", open ? user.points / seed.get("required_points").getAsInt() : 0);
        reply.addProperty("chances", chances(user, seed));
        return reply;
    }

    /** Takes "count" chances in an open lottery, paying its required points for each. Empty reply. */
    private Object registerLottery(Call call) {
        User user = state.requireUser(call);
        JsonObject seed = lotterySeed(call.integer("lottery_id", 0));
        if (seed == null) {
            throw new Fail(404, "قرعه‌کشی پیدا نشد.");
        }
        if (secondsLeft(seed) == 0) {
            throw new Fail(400, "مهلت ثبت نام در این قرعه‌کشی به پایان رسیده است.");
        }
        int count = call.integer("count", 0);
        if (count < 1) {
            throw new Fail(400, "تعداد شانس معتبر نیست.");
        }
        spend(user, count * seed.get("required_points").getAsInt(),
                "ثبت نام در " + seed.get("lottery_title").getAsString() + " (" + count + " شانس)",
                "امتیاز شما برای این تعداد شانس کافی نیست.");
        user.lottery_chances.merge(seed.get("lottery_id").getAsString(), count, Integer::sum);
        return null;
    }

    /** MyLotteryResponse: the open lottery if the caller has chances in it (else null), and the ended ones they took part in. */
    private Object myLotteries(Call call) {
        User user = state.requireUser(call);
        JsonObject current = currentLottery();
        JsonArray ended = new JsonArray();
        JsonArray all = new JsonArray();
        all.addAll(state.seedArray("lotteries"));
        all.addAll(club("past_lotteries"));
        for (JsonElement element : all) {
            JsonObject seed = element.getAsJsonObject();
            if (secondsLeft(seed) == 0 && chances(user, seed) > 0) {
                ended.add(lottery(seed, user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("current_lottery", current != null && chances(user, current) > 0 ? lottery(current, user) : JsonNull.INSTANCE);
        reply.add("expired_lotteries", ended);
        return reply;
    }

    // ---- wheel of fortune

    /**
     * WheelResponse: takes club.spin_points and draws a slot of club.wheel by its weight. A slot
     * with points credits them; one with valid_days gives a discount code, kept with the caller's
     * gifts; any other is a loss (gift null).
     */
    private Object spinWheel(Call call) {
        User user = state.requireUser(call);
        spend(user, club().get("spin_points").getAsInt(), "چرخاندن گردونه شانس",
                "امتیاز شما برای چرخاندن گردونه شانس کافی نیست.");
        JsonArray slots = club("wheel");
        int total = 0;
        for (JsonElement slot : slots) {
            total += slot.getAsJsonObject().get("weight").getAsInt();
        }
        JsonObject drawn = null;
        int ticket = total > 0 ? random.nextInt(total) : -1;
        for (JsonElement slot : slots) {
            ticket -= slot.getAsJsonObject().get("weight").getAsInt();
            if (drawn == null && ticket < 0) {
                drawn = slot.getAsJsonObject();
            }
        }
        JsonObject gift = null;
        if (drawn != null && drawn.has("points")) {
            change(user, drawn.get("points").getAsInt(), "جایزه گردونه شانس: " + drawn.get("title").getAsString());
            gift = new JsonObject();
            gift.add("id", drawn.get("id"));
            gift.add("title", drawn.get("title"));
            gift.addProperty("required_points", 0);
            gift.addProperty("is_expired", false);
        } else if (drawn != null && drawn.has("valid_days")) {
            gift = gift(drawn, code());
            user.club_gifts.add(0, gift);
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("chances_count", 0);
        customer.addProperty("points", user.points);
        customer.addProperty("current", user.points);
        customer.addProperty("all", user.points + spent(user));
        customer.addProperty("spent", spent(user));
        JsonObject reply = new JsonObject();
        reply.addProperty("is_winner", gift != null);
        reply.add("gift", gift);
        reply.add("customer_points", customer);
        return reply;
    }

    // ---- helpers

    private static String text(JsonObject seed, String key) {
        return seed.has(key) && !seed.get(key).isJsonNull() ? seed.get(key).getAsString() : "";
    }

    /** The Persian date "yyyy/mm/dd" that many days from today in Tehran. */
    private static String date(int days) {
        LocalDate day = LocalDate.now(State.TEHRAN).plusDays(days);
        int[] j = State.toJalali(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        return String.format("%d/%02d/%02d", j[0], j[1], j[2]);
    }
}
