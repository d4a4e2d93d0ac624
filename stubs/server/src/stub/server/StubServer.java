/*
 * A stand-in for the app's backend, which can't be had. It serves the requests of the app's
 * request classes (com.microsoft.clarity.wk.i and its subclasses) from state held in memory,
 * seeded from stubs/server/data.json. This class is the HTTP plumbing and the routing; the state
 * is in State, the handlers in one *Api class per part of the app (AccountApi, HomeApi, ...).
 * WalletApi also serves the bank's payment page, GET /pay/<token>, that a wallet recharge opens.
 * OrdersApi also serves an order's invoice page, GET /invoice/<token>, that product_order_factor hands out.
 *
 * The wire protocol: POST <base>/api/<end point> with a JSON object of the parameters, the
 * session's key in the Api-Key header. A 2xx reply is the JSON of the result (an empty body when
 * there is none); an error is an HTTP status with {"message": "<text for the user>"}.
 * upload_image sends the raw file bytes with a File-Name header instead of JSON.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The seed, read relative to the working directory (the project root). */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "data.json");

    /** One end point: reads the call, changes the state, returns the reply (null: empty body). */
    public interface Handler {
        Object handle(Call call);
    }

    /** A refusal: the HTTP status and the message the app shows. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String endPoint;
        /** The JSON parameters; empty for upload_image. */
        public final JsonObject body;
        /** The raw body (the file bytes of upload_image). */
        public final byte[] bytes;
        /** The Api-Key header, or null. */
        public final String apiKey;
        /** The File-Name header, or null. */
        public final String fileName;

        Call(String endPoint, JsonObject body, byte[] bytes, String apiKey, String fileName) {
            this.endPoint = endPoint;
            this.body = body;
            this.bytes = bytes;
            this.apiKey = apiKey;
            this.fileName = fileName;
        }

        /** A text parameter, trimmed, Persian and Arabic digits made ASCII; null when absent. */
        public String text(String key) {
            JsonElement value = body.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return State.asciiDigits(text).trim();
        }

        /** A required text parameter. */
        public String required(String key, String messageWhenMissing) {
            String text = text(key);
            if (text == null || text.isEmpty()) {
                throw new Fail(400, messageWhenMissing);
            }
            return text;
        }

        /** An integer parameter, or the fallback when absent; 400 when not a number. */
        public int integer(String key, int fallback) {
            String text = text(key);
            if (text == null || text.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException ex) {
                throw new Fail(400, "مقدار ارسال شده معتبر نیست.");
            }
        }

        /** An object parameter, or null. */
        public JsonObject object(String key) {
            JsonElement value = body.get(key);
            return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
        }
    }

    private static final int MAX_BODY = 10 * 1024 * 1024;

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final State state;
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        new AccountApi(state).register(routes);
        new HomeApi(state).register(routes);
        new CarsApi(state).register(routes);
        new SharedApi(state).register(routes);
        new ClubApi(state).register(routes);
        new ServiceApi(state).register(routes);
        new StoreContractsApi(state).register(routes);
        new StoreHomeApi(state).register(routes);
        new StoreSupportApi(state).register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        WalletApi wallet = new WalletApi(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/pay/");
        wallet.register(routes);
        http.createContext("/pay/", wallet::pay);
        StoreCheckoutApi checkout = new StoreCheckoutApi(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/order_pay/");
        checkout.register(routes);
        http.createContext("/order_pay/", checkout::pay);
        OrdersApi orders = new OrdersApi(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/invoice/");
        orders.register(routes);
        http.createContext("/invoice/", orders::invoice);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
    }

    /** Starts a server seeded from the data file on the port (0: a free one). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(State.load(DATA_FILE), port);
            server.http.start();
            return server;
        } catch (IOException ex) {
            throw new IllegalStateException("stub server: " + ex.getMessage(), ex);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL of the request classes for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The state, for a test that wants to look at what a request changed. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server listening on " + server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String endPoint = exchange.getRequestURI().getPath().substring("/api/".length());
            int status = 200;
            Object reply;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new Fail(405, "درخواست نامعتبر است.");
                }
                Handler handler = routes.get(endPoint);
                if (handler == null) {
                    throw new Fail(404, "درخواست ناشناخته است.");
                }
                byte[] bytes = readBody(exchange.getRequestBody());
                String apiKey = exchange.getRequestHeaders().getFirst("Api-Key");
                String fileName = exchange.getRequestHeaders().getFirst("File-Name");
                JsonObject body = new JsonObject();
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType == null || !contentType.startsWith("application/octet-stream")) {
                    body = parse(bytes);
                }
                Call call = new Call(endPoint, body, bytes, apiKey, fileName);
                synchronized (state) {
                    reply = handler.handle(call);
                }
            } catch (Fail fail) {
                status = fail.status;
                JsonObject message = new JsonObject();
                message.addProperty("message", fail.getMessage());
                reply = message;
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                status = 500;
                JsonObject message = new JsonObject();
                message.addProperty("message", "خطایی در سرور رخ داد. دوباره تلاش کنید.");
                reply = message;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (reply == null) {
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
    }

    private static JsonObject parse(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new Fail(400, "درخواست نامعتبر است.");
            }
            return json.getAsJsonObject();
        } catch (JsonParseException ex) {
            throw new Fail(400, "درخواست نامعتبر است.");
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
            if (bytes.size() > MAX_BODY) {
                throw new Fail(400, "حجم فایل بیش از حد مجاز است.");
            }
        }
        return bytes.toByteArray();
    }
}
