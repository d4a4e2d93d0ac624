/*
 * Pairs two Sale listings, golden and amazing, behind plain getters and setters, and either one is
 * null if it was never set.
 */
package features.store.model;

public class SpecialSection {

    private Sale golden;
    private Sale amazing;

    public Sale getGolden() { return golden; }
    public Sale getAmazing() { return amazing; }

    public void setGolden(Sale golden) { this.golden = golden; }
    public void setAmazing(Sale amazing) { this.amazing = amazing; }
}
