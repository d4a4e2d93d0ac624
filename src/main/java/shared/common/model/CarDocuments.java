/*
 * Groups a front and a back CarCartInfo. SplashActivity writes the CustomerInfo copy to JSON with
 * this class as the TypeToken, and default Gson settings leave null fields out of that output.
 */
package shared.common.model;

import java.io.Serializable;

public class CarDocuments implements Serializable {

    private CarCartInfo car_cart_back;
    private CarCartInfo car_cart_front;

    public CarCartInfo getCar_cart_back() {
        return car_cart_back;
    }

    public CarCartInfo getCar_cart_front() {
        return car_cart_front;
    }

    public void setCar_cart_back(CarCartInfo car_cart_back) {
        this.car_cart_back = car_cart_back;
    }

    public void setCar_cart_front(CarCartInfo car_cart_front) {
        this.car_cart_front = car_cart_front;
    }
}
