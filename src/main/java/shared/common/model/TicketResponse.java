package shared.common.model;

/**
 * One ticket with its messages, wrapped under data.
 */
public class TicketResponse {
    private Ticket data;

    public Ticket getData() {
        return data;
    }

    public void setData(Ticket data) {
        this.data = data;
    }
}
