package shared.common.model;

import java.io.Serializable;

/**
 * One message of a ticket. is_customer is 1 for the user's own messages and 0 for replies.
 * Serializable because Ticket holds them.
 */
public class TicketMessage implements Serializable {
    private int id;
    private String text;
    private String created_at;
    private int is_customer;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_customer() {
        return is_customer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_customer(int is_customer) {
        this.is_customer = is_customer;
    }
}
