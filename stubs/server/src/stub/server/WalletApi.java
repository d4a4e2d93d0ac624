/*
 * The wallet and address end points of the stand-in backend (see StubServer): "wallet",
 * "recharge_wallet", "withdraw_wallet" and "addresses" of com.microsoft.clarity.wk.i, and the
 * payment gateway's page that a recharge sends the customer to (GET /pay/<token>): opening it
 * stands for a paid bill, and credits the wallet once.
 */
package stub.server;

import com.google.gson.JsonArray;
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

import stub.server.State.User;
import stub.server.State.Wallet;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class WalletApi {

    /** Transaction types (the app's Transaction.type), also the categories of the wallet list. */
    static final int RECHARGE = 1;
    static final int PURCHASE = 2;
    static final int REFUND = 3;
    static final int WITHDRAW = 4;
    /** Sort orders of the wallet list; any other is newest first. */
    static final int LARGEST_FIRST = 1;
    static final int SMALLEST_FIRST = 2;
    static final int OLDEST_FIRST = 4;
    static final int MIN_RECHARGE = 10_000;
    static final int MAX_RECHARGE = 50_000_000;

    /** A recharge waiting for its bill to be paid. */
    private static final class Payment {
        final User user;
        final int amount;
        boolean paid;

        Payment(User user, int amount) {
            this.user = user;
            this.amount = amount;
        }
    }

    private final State state;
    private final String gatewayUrl;
    private final Map<String, Payment> payments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    WalletApi(State state, String gatewayUrl) {
        this.state = state;
        this.gatewayUrl = gatewayUrl;
    }

    void register(Map<String, Handler> routes) {
        routes.put("wallet", this::wallet);
        routes.put("recharge_wallet", this::recharge);
        routes.put("withdraw_wallet", this::withdraw);
        routes.put("addresses", this::addresses);
    }

    /** WalletResponse {data: {account, kacharAccount, index}}: index of one type (category, 0: all), sorted. */
    private Object wallet(Call call) {
        Wallet wallet = state.requireUser(call).wallet;
        int category = call.integer("category", 0);
        int sort = call.integer("sort", 0);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject transaction : wallet.transactions) {
            if (category == 0 || transaction.get("type").getAsInt() == category) {
                shown.add(transaction);
            }
        }
        Comparator<JsonObject> byAmount = Comparator.comparingInt(t -> t.get("amount").getAsInt());
        if (sort == LARGEST_FIRST) {
            shown.sort(byAmount.reversed());
        } else if (sort == SMALLEST_FIRST) {
            shown.sort(byAmount);
        } else if (sort == OLDEST_FIRST) {
            java.util.Collections.reverse(shown);
        }
        JsonArray index = new JsonArray();
        shown.forEach(index::add);
        JsonObject data = new JsonObject();
        data.addProperty("account", wallet.balance);
        data.addProperty("kacharAccount", String.valueOf(wallet.credit));
        data.add("index", index);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** RechargeResponse {pay_details: {bank, url}}: the gateway page of a new bill for the amount. */
    private Object recharge(Call call) {
        User user = state.requireUser(call);
        int amount = call.integer("amount", 0);
        if (amount < MIN_RECHARGE) {
            throw new Fail(400, "حداقل مبلغ افزایش موجودی ۱۰٬۰۰۰ تومان است.");
        }
        if (amount > MAX_RECHARGE) {
            throw new Fail(400, "حداکثر مبلغ افزایش موجودی ۵۰٬۰۰۰٬۰۰۰ تومان است.");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        payments.put(token, new Payment(user, amount));
        JsonObject details = new JsonObject();
        details.addProperty("bank", "درگاه پرداخت آزمایشی");
        details.addProperty("url", gatewayUrl + token);
        JsonObject reply = new JsonObject();
        reply.add("pay_details", details);
        return reply;
    }

    /** Pays out the whole withdrawable balance: a withdrawal transaction, the balance 0. Empty reply. */
    private Object withdraw(Call call) {
        Wallet wallet = state.requireUser(call).wallet;
        if (wallet.balance <= 0) {
            throw new Fail(400, "موجودی قابل برداشت در کیف پول شما وجود ندارد.");
        }
        wallet.transactions.add(0, transaction(wallet.balance, "درخواست برداشت از کیف پول", WITHDRAW));
        wallet.balance = 0;
        return null;
    }

    /** AddressResponse {data: [Address]}. */
    private Object addresses(Call call) {
        JsonArray data = new JsonArray();
        state.requireUser(call).addresses.forEach(data::add);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The gateway: paying the bill of the token credits its wallet; a bill is paid only once. */
    void pay(HttpExchange exchange) throws IOException {
        try (exchange) {
            String token = exchange.getRequestURI().getPath().substring("/pay/".length());
            int status = 200;
            String text;
            synchronized (state) {
                Payment payment = payments.get(token);
                if (payment == null) {
                    status = 404;
                    text = "صورتحساب پیدا نشد.";
                } else if (payment.paid) {
                    text = "این صورتحساب قبلا پرداخت شده است.";
                } else {
                    payment.paid = true;
                    Wallet wallet = payment.user.wallet;
                    wallet.balance += payment.amount;
                    wallet.transactions.add(0, transaction(payment.amount, "افزایش موجودی", RECHARGE));
                    text = "پرداخت با موفقیت انجام شد.";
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

    private static JsonObject transaction(int amount, String operation, int type) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("amount", amount);
        transaction.addProperty("created_at", State.now());
        transaction.addProperty("is_cashable", type == RECHARGE || type == REFUND ? "1" : "0");
        transaction.addProperty("operation", operation);
        transaction.addProperty("order_id", 0);
        transaction.addProperty("type", type);
        return transaction;
    }
}
