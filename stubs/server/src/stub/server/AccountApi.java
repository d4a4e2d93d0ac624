/*
 * The account end points of the stand-in backend (see StubServer): mobile check, login,
 * activation codes, register, password reset and change, name and city, logout. The requests are
 * those of com.microsoft.clarity.tf.a.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class AccountApi {

    /**
     * NO_USER goes with the 404 from knownUser; WRONG_CODE is shared by register and
     * resetPassword.
     */
    private static final String NO_USER = "کاربری با این شماره موبایل ثبت نشده است.";
    private static final String WRONG_CODE = "کد تایید اشتباه است یا منقضی شده است.";

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    /**
     * Route names are map keys, so registering the same name again replaces the earlier handler;
     * this::register here is the Call handler, not this method.
     */
    void register(Map<String, Handler> routes) {
        routes.put("check_mobile", this::checkMobile);
        routes.put("login", this::login);
        routes.put("forget_password", this::forgetPassword);
        routes.put("check_code", this::checkCode);
        routes.put("resend_code", this::resendCode);
        routes.put("register", this::register);
        routes.put("reset_password", this::resetPassword);
        routes.put("change_password", this::changePassword);
        routes.put("edit_name", this::editName);
        routes.put("logout", this::logout);
    }

    /** {exists: 1} for a known mobile; else {exists: 0} and a register code is sent. */
    private Object checkMobile(Call call) {
        String mobile = mobile(call);
        JsonObject reply = new JsonObject();
        // A code is sent only for an unknown mobile, which begins the register flow; a known
        // mobile goes on to login.
        if (state.user(mobile) != null) {
            reply.addProperty("exists", 1);
        } else {
            state.sendCode(mobile);
            reply.addProperty("exists", 0);
        }
        // sms_no comes from the seed data and is "" when the seed lacks it.
        reply.addProperty("sms_no", state.seedText("sms_no", ""));
        return reply;
    }

    private Object login(Call call) {
        User user = knownUser(call);
        String password = call.required("password", "رمز عبور را وارد کنید.");
        // A wrong password throws before session(), so the device id is not recorded.
        if (!password.equals(user.password)) {
            throw new Fail(400, "رمز عبور اشتباه است.");
        }
        return session(user, call.text("device_id"));
    }

    private Object forgetPassword(Call call) {
        User user = knownUser(call);
        state.sendCode(user.mobile);
        return smsNumber();
    }

    /** 1 when the code is the one last sent to the mobile and still valid, else 0. */
    private Object checkCode(Call call) {
        return new JsonPrimitive(state.codeMatches(mobile(call), call.text("code")) ? 1 : 0);
    }

    private Object resendCode(Call call) {
        String mobile = mobile(call);
        // A mobile has an entry in codes only after a code was sent to it and before register or
        // resetPassword removed it.
        if (!state.codes.containsKey(mobile)) {
            throw new Fail(400, "ابتدا شماره موبایل خود را وارد کنید.");
        }
        state.sendCode(mobile);
        return smsNumber();
    }

    private Object register(Call call) {
        String mobile = mobile(call);
        if (state.user(mobile) != null) {
            throw new Fail(400, "این شماره موبایل قبلا ثبت شده است.");
        }
        // The checks run in this order: mobile already taken, code, name, city, password, email;
        // the first one that fails sets the reply.
        if (!state.codeMatches(mobile, call.text("code"))) {
            throw new Fail(400, WRONG_CODE);
        }
        // Runs of whitespace become one space before the length check, and the ends are not
        // trimmed: "a  b" becomes "a b" (length 3, accepted).
        String name = call.required("name", "نام و نام خانوادگی خود را وارد کنید.").replaceAll("\\s+", " ");
        if (name.length() < 3) {
            throw new Fail(400, "نام و نام خانوادگی خود را وارد کنید.");
        }
        // A missing city_id reads as 0, which passes only if state.city(0) finds a city.
        int cityId = call.integer("city_id", 0);
        if (state.city(cityId) == null) {
            throw new Fail(400, "شهر خود را انتخاب کنید.");
        }
        String password = newPassword(call.text("password"));
        String email = call.text("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "ایمیل معتبر نیست.");
        }
        // The new id is one more than the highest existing id: users with ids 1 and 4 give 5.
        User user = new User();
        for (User other : state.users) {
            user.id = Math.max(user.id, other.id);
        }
        user.id++;
        user.mobile = mobile;
        user.password = password;
        user.name = name;
        user.email = email == null || email.isEmpty() ? null : email;
        user.city_id = cityId;
        state.users.add(user);
        // The code is removed so that it cannot register or reset again.
        state.codes.remove(mobile);
        JsonObject welcome = new JsonObject();
        welcome.addProperty("title", "خوش آمدید");
        welcome.addProperty("description", name + " عزیز، ثبت نام شما با موفقیت انجام شد.");
        welcome.addProperty("jtime", State.now());
        welcome.addProperty("type", "message");
        welcome.addProperty("item_id", 0);
        // Index 0 keeps the notifications newest first.
        user.notifications.add(0, welcome);
        return session(user, call.text("device_id"));
    }

    /** Needs the code sent to the mobile; every session of the user ends. Empty reply. */
    private Object resetPassword(Call call) {
        // The caller is found by mobile, not by api key, so this works while logged out.
        User user = knownUser(call);
        if (!state.codeMatches(user.mobile, call.text("code"))) {
            throw new Fail(400, WRONG_CODE);
        }
        user.password = newPassword(call.text("password"));
        state.codes.remove(user.mobile);
        // The user's other keys stop working, so every device must log in again.
        state.closeSessions(user);
        return null;
    }

    /** The old password must match; every session ends and a new key is returned. */
    private Object changePassword(Call call) {
        // The user comes from the call's api key, not from a mobile.
        User user = state.requireUser(call);
        if (!call.required("old_password", "رمز عبور فعلی را وارد کنید.").equals(user.password)) {
            throw new Fail(400, "رمز عبور فعلی اشتباه است.");
        }
        user.password = newPassword(call.text("new_password"));
        // The old keys are closed first and then one new key is opened; no device id is added.
        state.closeSessions(user);
        return session(user, null);
    }

    /** The caller's name and city (city_id 0 or absent: the city stays). Empty reply. */
    private Object editName(Call call) {
        User user = state.requireUser(call);
        String name = call.required("name", "نام خود را وارد کنید.").replaceAll("\\s+", " ");
        int cityId = call.integer("city_id", 0);
        // City 0 means no change, so only a non-zero id is checked.
        if (cityId != 0 && state.city(cityId) == null) {
            throw new Fail(400, "شهر انتخاب شده معتبر نیست.");
        }
        user.name = name;
        if (cityId != 0) {
            user.city_id = cityId;
        }
        return null;
    }

    /** Forgets the caller's key and device id. Empty reply. */
    private Object logout(Call call) {
        User user = state.requireUser(call);
        // Removing a device id the user does not have changes nothing; only the caller's key is
        // removed, and the user's other sessions stay open.
        user.devices.remove(call.text("device_id"));
        state.sessions.remove(call.apiKey);
        return null;
    }

    // ---- helpers

    private String mobile(Call call) {
        // State.mobile gives null for a number it rejects; that becomes a 400 here.
        String mobile = State.mobile(call.text("mobile"));
        if (mobile == null) {
            throw new Fail(400, "شماره موبایل معتبر نیست.");
        }
        return mobile;
    }

    private User knownUser(Call call) {
        User user = state.user(mobile(call));
        if (user == null) {
            throw new Fail(404, NO_USER);
        }
        return user;
    }

    /**
     * A null or empty password and a short one get different messages; length counts chars, with 8
     * as the minimum.
     */
    private static String newPassword(String password) {
        if (password == null || password.isEmpty()) {
            throw new Fail(400, "رمز عبور را وارد کنید.");
        }
        if (password.length() < 8) {
            throw new Fail(400, "طول رمز عبور باید حداقل ۸ کاراکتر باشد.");
        }
        return password;
    }

    private Object session(User user, String deviceId) {
        // Each device id is stored once, however often the user logs in from it.
        if (deviceId != null && !deviceId.isEmpty() && !user.devices.contains(deviceId)) {
            user.devices.add(deviceId);
        }
        JsonObject reply = new JsonObject();
        // The reply carries only the key that openSession returns.
        reply.addProperty("api_key", state.openSession(user));
        return reply;
    }

    private JsonObject smsNumber() {
        JsonObject reply = new JsonObject();
        reply.addProperty("sms_no", state.seedText("sms_no", ""));
        return reply;
    }
}
