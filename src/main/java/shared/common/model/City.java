package shared.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city. Serializable: it travels in the CITY and CITIES extras. cities holds the sub-cities
 * and stays null for a leaf city.
 */
public class City implements Serializable {
    private int id;
    private String name;
    private List<City> cities;

    public City() {
    }

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
