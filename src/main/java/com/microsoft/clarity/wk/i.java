package com.microsoft.clarity.wk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shared.common.model.Address;
import shared.common.model.AddressResponse;
import shared.common.model.CarsResponse;
import shared.common.model.City;
import shared.common.model.PickedLocation;
import shared.common.model.RechargeResponse;
import shared.common.model.SplashData;
import shared.common.model.SupperAppStoreData;
import shared.common.model.UploadResponse;
import shared.common.model.WalletResponse;

/**
 * Base of the request classes. Each method is a blocking call, made off the main thread: it POSTs
 * a JSON object of its parameters to {@code <base url>/<end point>} with the session's api key in
 * the {@code Api-Key} header, and maps the JSON reply onto the model. A failure (no connection,
 * an HTTP code other than 2xx, an unreadable reply) is posted to the main thread through the
 * {@link e} registered with this request, before the method returns null.
 *
 * The base URL is the system property {@code kacharcar.base_url}, by default this machine.
 */
public class i {

    public static final String BASE_URL_SETTING = "kacharcar.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";

    protected final Context context;
    protected final String tag;
    protected final Gson gson = new Gson();
    e handler;

    public i(Context context) {
        this(context, null);
    }

    public i(Context context, String tag) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.tag = tag;
    }

    /** "splash": the customer's info, app version, cities, organizations and options. */
    public SplashData v() {
        return post("splash", params(), SplashData.class);
    }

    /** The super-app home of the given city. */
    public SupperAppStoreData w(int cityId) {
        return post("super_app_store", params("city_id", cityId), SupperAppStoreData.class);
    }

    /** "organs": the organizations whose staff buy on installments. */
    public shared.common.model.OrgansResponse t() {
        return post("organs", params(), shared.common.model.OrgansResponse.class);
    }

    /** "addresses": the customer's saved addresses. */
    public AddressResponse l() {
        return post("addresses", params(), AddressResponse.class);
    }

    /** The customer's wallet: balance, gift credit and the transactions of a type (0: all) in a sort order. */
    public WalletResponse x(int category, int sort) {
        return post("wallet", params("category", category, "sort", sort), WalletResponse.class);
    }

    /** Starts a wallet recharge of the amount (toman) through a payment gateway: the reply has the payment page. */
    public RechargeResponse g(String amount, String paymentType, int gatewayId) {
        return post("recharge_wallet", params("amount", amount, "payment_type", paymentType, "gateway_id", gatewayId),
                RechargeResponse.class);
    }

    /** Asks to pay out the wallet's withdrawable balance. */
    public void k() {
        post("withdraw_wallet", params(), Object.class);
    }

    /** Saves a new address of the customer. */
    public void e(Address address) {
        post("add_address", address, Object.class);
    }

    /** Saves the changes of one of the customer's addresses (by its id). */
    public void j(Address address) {
        post("edit_address", address, Object.class);
    }

    /** The cities, each with its own cities (if any). */
    public List<City> r() {
        return post("cities", params(), new TypeToken<List<City>>() { }.getType());
    }

    /** The places whose name or address matches the text. */
    public List<PickedLocation> z(String query) {
        return post("search_address", params("query", query), new TypeToken<List<PickedLocation>>() { }.getType());
    }

    /** The car catalogue: brands, each with its cars (models), each with its types and trims. */
    public CarsResponse m() {
        return post("car_brands", params(), CarsResponse.class);
    }

    /** Adds a car of the model and type under the name to the customer's cars. */
    public void f(int modelId, int typeId, String name) {
        post("add_car", params("model_id", modelId, "type_id", typeId, "name", name), Object.class);
    }

    /** "register_request": asks the store for a part it lacks, for a car of the brand. */
    public void y(int brandId, int carId, String userToken, String model, String type) {
        post("register_request", params("brand_id", brandId, "car_id", carId, "model", model, "type", type), Object.class);
    }

    /** Uploads a local image file; the reply names the stored file. */
    public UploadResponse A(String filePath) {
        try {
            byte[] bytes = Files.readAllBytes(new File(filePath).toPath());
            return send("upload_image", "application/octet-stream", bytes, UploadResponse.class,
                    new File(filePath).getName());
        } catch (IOException ex) {
            fail("upload_image", ex, 0, ex.getMessage());
            return null;
        }
    }

    /** "categories": the store's categories, each with its children. */
    public shared.common.model.CategoryResponse p() {
        return post("categories", params(), shared.common.model.CategoryResponse.class);
    }

    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return map;
    }

    protected <T> T post(String endPoint, Object body, Type type) {
        return send(endPoint, "application/json; charset=utf-8",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8), type, null);
    }

    private <T> T send(String endPoint, String contentType, byte[] body, Type type, String fileName) {
        HttpURLConnection connection = null;
        try {
            String base = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
            connection = (HttpURLConnection) new URL(base + endPoint).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Accept", "application/json");
            String apiKey = com.microsoft.clarity.pl.b.b(context);
            if (apiKey != null) {
                connection.setRequestProperty("Api-Key", apiKey);
            }
            if (fileName != null) {
                connection.setRequestProperty("File-Name", fileName);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String reply = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                fail(endPoint, new IOException("HTTP " + code), code, messageOf(reply));
                return null;
            }
            return reply.isEmpty() ? null : gson.fromJson(reply, type);
        } catch (Exception ex) {
            fail(endPoint, ex, 0, null);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static String messageOf(String reply) {
        try {
            JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
            return json.has("message") ? json.get("message").getAsString() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Gives up the request of this tag: a failure after this is no longer reported to the screen. */
    public void b(String tag) {
        if (tag != null && tag.equals(this.tag)) {
            handler = null;
        }
    }

    /** Posts the failure to the main thread; the message is queued before the caller gets null. */
    protected void fail(final String endPoint, final Exception exception, final int code, final String message) {
        final e target = handler;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.report(exception, code, endPoint, message));
    }
}
