/*
 * Holds five independent lists of integers, named two through six, each with a plain getter and
 * setter. No method reads one list to fill another. The class is Serializable, so Java
 * serialization can write an instance if the lists assigned to it are serializable themselves.
 */
package features.store.model;

import java.io.Serializable;
import java.util.List;

public class Agsat implements Serializable {
    /**
     * Each list stays null until its setter or a deserializer assigns it. The setters store the
     * caller's list reference as given, so later changes to that list show through the getters.
     */
    private List<Integer> two;
    private List<Integer> three;
    private List<Integer> four;
    private List<Integer> five;
    private List<Integer> six;

    public List<Integer> getFive() {
        return five;
    }

    public List<Integer> getFour() {
        return four;
    }

    public List<Integer> getSix() {
        return six;
    }

    public List<Integer> getThree() {
        return three;
    }

    public List<Integer> getTwo() {
        return two;
    }

    public void setFive(List<Integer> five) {
        this.five = five;
    }

    public void setFour(List<Integer> four) {
        this.four = four;
    }

    public void setSix(List<Integer> six) {
        this.six = six;
    }

    public void setThree(List<Integer> three) {
        this.three = three;
    }

    public void setTwo(List<Integer> two) {
        this.two = two;
    }
}
