/*
 * Wraps a BrandData payload with an integer status. Both are read-only and start as null and 0.
 */
package features.store.model;

public class BrandResponse {
    private BrandData data;
    private int status;

    public BrandData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
