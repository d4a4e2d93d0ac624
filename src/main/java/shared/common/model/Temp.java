/*
 * Links a parent id and position to a map of Integer pairs called child_id. The map starts empty
 * rather than null, and its getter returns the live map, so callers adding entries change this
 * object's state.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Temp implements Serializable {
    private int parent_id;
    private int parent_position;
    /**
     * Created eagerly, so getChild_id is non-null unless setChild_id(null) is called; HashMap
     * allows one null key and null values, and putting an existing key replaces its value.
     */
    private Map<Integer, Integer> child_id = new HashMap<Integer, Integer>();

    public Map<Integer, Integer> getChild_id() {
        return child_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getParent_position() {
        return parent_position;
    }

    /**
     * Replaces the map reference instead of copying entries, so the caller's map and this object
     * share later changes.
     */
    public void setChild_id(Map<Integer, Integer> child_id) {
        this.child_id = child_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }
}
