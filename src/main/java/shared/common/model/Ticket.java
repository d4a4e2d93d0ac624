/*
 * A support ticket with an id, title, message list, last message, last timestamp string, unseen
 * count and an int closed value. Each field has a plain getter and setter.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable {
    private int id;

    private List<TicketMessage> messages;

    private String title;

    /**
     * A String, not a number, so any ordering or date handling is left to callers.
     */
    private String last_ts;

    /**
     * An int that the class never computes from messages; it is exactly what was last set.
     */
    private int unseen;

    /**
     * An int, so more than two values can be stored.
     */
    private int is_closed;

    /**
     * Stored separately from messages; setting one does not update the other, so last_message need
     * not be an element of that list.
     */
    private TicketMessage last_message;

    public int getId() {
        return id;
    }

    public int getIs_closed() {
        return is_closed;
    }

    public TicketMessage getLast_message() {
        return last_message;
    }

    public String getLast_ts() {
        return last_ts;
    }

    public List<TicketMessage> getMessages() {
        return messages;
    }

    public String getTitle() {
        return title;
    }

    public int getUnseen() {
        return unseen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_closed(int is_closed) {
        this.is_closed = is_closed;
    }

    public void setLast_message(TicketMessage last_message) {
        this.last_message = last_message;
    }

    public void setLast_ts(String last_ts) {
        this.last_ts = last_ts;
    }

    public void setMessages(List<TicketMessage> messages) {
        this.messages = messages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnseen(int unseen) {
        this.unseen = unseen;
    }
}
