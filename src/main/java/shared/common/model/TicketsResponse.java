package shared.common.model;

import java.util.List;

/**
 * The user's tickets, wrapped under data.
 */
public class TicketsResponse {
    private List<Ticket> data;

    public List<Ticket> getData() {
        return data;
    }

    public void setData(List<Ticket> data) {
        this.data = data;
    }
}
