/*
 * The customer's cars end points of the stand-in backend (see StubServer): "my_cars" and "delete_car" of
 * com.microsoft.clarity.ae.a, the cars kept with the caller in data.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import stub.server.State.User;
import stub.server.StubServer.Call;
import stub.server.StubServer.Handler;

final class CarsApi {

    private final State state;

    CarsApi(State state) {
        this.state = state;
    }

    void register(Map<String, Handler> routes) {
        routes.put("my_cars", this::myCars);
        routes.put("delete_car", this::deleteCar);
    }

    /** CarsResponse {data: [Cars]}: the caller's cars. */
    private Object myCars(Call call) {
        User user = state.requireUser(call);
        JsonArray cars = new JsonArray();
        user.cars.forEach(cars::add);
        JsonObject reply = new JsonObject();
        reply.add("data", cars);
        return reply;
    }

    /** Removes one of the caller's cars, and its reminders. Empty reply. */
    private Object deleteCar(Call call) {
        User user = state.requireUser(call);
        int id = call.integer("car_id", 0);
        if (!user.cars.removeIf(car -> car.get("id").getAsInt() == id)) {
            throw new StubServer.Fail(404, "خودرو پیدا نشد.");
        }
        user.reminders.removeIf(reminder -> reminder.car_id == id);
        return null;
    }
}
