/*
 * Wraps a single Vendor in its data field, null until setData runs.
 */
package features.store.model;

public class VendorResponse {

  public Vendor getData() {
    return data;
  }

  public void setData(Vendor data) {
    this.data = data;
  }

  private Vendor data;
}
