/*
 * One recursive record: besides its scalar fields, it holds three lists of further Cars named
 * types, models and cars, plus a Car, so a single class can describe every level of a nested tree.
 * Which fields are filled varies from level to level; unset ints read 0, booleans false and
 * references null. For Java serialization to succeed, every nested Cars and the Car field must
 * also be Serializable, and a repeated reference is written once and then referred back to rather
 * than looping.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.List;

public class Cars  implements Serializable {
    private int id;
    private String name;
    private String type;
    private String image;
    private String text;
    private String brand_name;
    /**
     * car_brand is a number while brand_name is text; nothing keeps them consistent with each
     * other.
     */
    private int car_brand;
    private int model;
    private String car_name;
    /**
     * types, models and cars are separate lists with no link between them, so one instance can
     * carry any mix of children.
     */
    private List<Cars> types;
    private List<Cars> models;
    private List<Cars> cars;
    private Car car;
    private boolean is_new;

    public String getBrand_name() {
        return brand_name;
    }

    public Car getCar() {
        return car;
    }

    public int getCar_brand() {
        return car_brand;
    }

    public String getCar_name() {
        return car_name;
    }

    public List<Cars> getCars() {
        return cars;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getModel() {
        return model;
    }

    public List<Cars> getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public List<Cars> getTypes() {
        return types;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCar_brand(int car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setCars(List<Cars> cars) {
        this.cars = cars;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setModels(List<Cars> models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(List<Cars> types) {
        this.types = types;
    }
}
