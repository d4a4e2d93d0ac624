/*
 * A badge record with an id, a ReminderType and a nullable expired flag. It has getters only, so
 * the class itself offers no way to set these fields.
 */
package shared.common.model;

public class ReminderBadges {
    private int id;
    private ReminderType type;
    private Boolean is_expired;

    public int getId() {
        return id;
    }

    public Boolean getIs_expired() {
        return is_expired;
    }

    public ReminderType getType() {
        return type;
    }
}
