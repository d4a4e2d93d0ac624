/*
 * The shared screens' end points of the stand-in backend (see StubServer): "cities",
 * "add_address", "edit_address", "search_address", "car_brands" and "add_car" of
 * com.microsoft.clarity.wk.i. Addresses and cars are kept with the caller; the city list, the car
 * catalogue ("car_brands") and the places an address search finds ("places") are read from
 * data.json.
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

final class SharedApi {

    private final State state;

    SharedApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("cities", this::cities);
        routes.put("add_address", this::addAddress);
        routes.put("edit_address", this::editAddress);
        routes.put("search_address", this::searchAddress);
        routes.put("car_brands", this::carBrands);
        routes.put("add_car", this::addCar);
    }

    /** [City]: the cities, each with its own cities. */
    private Object cities(Call call) {
        return state.seedArray("cities");
    }

    /** A new address of the caller (Address without id); the reply is the address saved. */
    private Object addAddress(Call call) {
        User user = state.requireUser(call);
        JsonObject address = address(call);
        int id = 0;
        for (User any : state.users) {
            for (JsonObject saved : any.addresses) {
                id = Math.max(id, saved.get("id").getAsInt());
            }
        }
        address.addProperty("id", id + 1);
        user.addresses.add(address);
        return address;
    }

    /** Changes one of the caller's addresses (Address with its id); the reply is the address saved. */
    private Object editAddress(Call call) {
        User user = state.requireUser(call);
        int id = call.integer("id", 0);
        for (int k = 0; k < user.addresses.size(); k++) {
            if (user.addresses.get(k).get("id").getAsInt() == id) {
                JsonObject address = address(call);
                address.addProperty("id", id);
                user.addresses.set(k, address);
                return address;
            }
        }
        throw new Fail(404, "آدرس پیدا نشد.");
    }

    /** The address of the call, checked, with the name of its city. */
    private JsonObject address(Call call) {
        String title = call.required("title", "عنوان آدرس را وارد کنید.");
        String text = call.required("address", "آدرس را وارد کنید.");
        String phone = call.required("address_phone", "شماره تلفن را وارد کنید.");
        if (!phone.matches("\\d{7,11}")) {
            throw new Fail(400, "شماره تلفن معتبر نیست.");
        }
        double lat = number(call, "lat");
        double lng = number(call, "lng");
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180 || (lat == 0 && lng == 0)) {
            throw new Fail(400, "موقعیت آدرس را از روی نقشه انتخاب کنید.");
        }
        JsonObject city = state.city(call.integer("city_id", 0));
        if (city == null || (city.has("cities") && city.getAsJsonArray("cities").size() > 0)) {
            throw new Fail(400, "شهر را انتخاب کنید.");
        }
        JsonObject address = new JsonObject();
        address.addProperty("title", title);
        address.addProperty("address", text);
        address.addProperty("address_phone", phone);
        address.addProperty("lat", lat);
        address.addProperty("lng", lng);
        address.addProperty("city_id", city.get("id").getAsInt());
        address.addProperty("city_name", city.get("name").getAsString());
        return address;
    }

    private static double number(Call call, String key) {
        try {
            String text = call.text(key);
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            throw new Fail(400, "مقدار ارسال شده معتبر نیست.");
        }
    }

    /** [PickedLocation]: the places whose name has every word of the query. */
    private Object searchAddress(Call call) {
        String[] words = normal(call.required("query", "عبارت جستجو را وارد کنید.")).split("\\s+");
        JsonArray found = new JsonArray();
        for (JsonElement element : state.seedArray("places")) {
            String name = normal(element.getAsJsonObject().get("name").getAsString());
            boolean all = true;
            for (String word : words) {
                all &= name.contains(word);
            }
            if (all) {
                found.add(element);
            }
        }
        return found;
    }

    /** Arabic yeh and kaf as their Persian forms, without the zero-width non-joiner. */
    private static String normal(String text) {
        return text.replace('ي', 'ی').replace('ك', 'ک').replace("\u200c", "");
    }

    /** CarsResponse {data: [Cars]}: the brands, their cars (models), and each one's types and trims. */
    private Object carBrands(Call call) {
        state.requireUser(call);
        JsonObject reply = new JsonObject();
        reply.add("data", state.seedArray("car_brands"));
        return reply;
    }

    /** Adds a car of the model and type, under its name, to the caller's cars; the reply is the car. */
    private Object addCar(Call call) {
        User user = state.requireUser(call);
        String name = call.required("name", "نام خودرو را وارد کنید.");
        int modelId = call.integer("model_id", 0);
        int typeId = call.integer("type_id", 0);
        for (JsonElement brandElement : state.seedArray("car_brands")) {
            JsonObject brand = brandElement.getAsJsonObject();
            for (JsonElement modelElement : brand.getAsJsonArray("cars")) {
                JsonObject model = modelElement.getAsJsonObject();
                if (model.get("id").getAsInt() != modelId) {
                    continue;
                }
                for (JsonElement typeElement : model.getAsJsonArray("types")) {
                    JsonObject type = typeElement.getAsJsonObject();
                    if (type.get("id").getAsInt() == typeId) {
                        return saveCar(user, name, brand, model, type);
                    }
                }
                throw new Fail(400, "تیپ خودرو را مشخص کنید.");
            }
        }
        throw new Fail(400, "مدل خودرو را مشخص کنید.");
    }

    private JsonObject saveCar(User user, String name, JsonObject brand, JsonObject model, JsonObject type) {
        int id = 0;
        for (User any : state.users) {
            for (JsonObject car : any.cars) {
                id = Math.max(id, car.get("id").getAsInt());
            }
        }
        JsonObject summary = new JsonObject();
        summary.add("id", model.get("id"));
        summary.add("name", model.get("name"));
        summary.add("image", model.get("image"));
        JsonObject car = new JsonObject();
        car.addProperty("id", id + 1);
        car.addProperty("name", name);
        car.add("car_name", model.get("name"));
        car.add("brand_name", brand.get("name"));
        car.add("car_brand", brand.get("id"));
        car.add("model", model.get("id"));
        car.add("type", type.get("name"));
        car.add("image", model.get("image"));
        car.add("car", summary);
        car.addProperty("is_new", false);
        user.cars.add(car);
        return car;
    }
}
