package ir.zalredor.kacharcar.model;

/**
 * The invoice of an order: data is the invoice's URL.
 */
public class FactorResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
