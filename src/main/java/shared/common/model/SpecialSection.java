/*
 * Holds two Sale objects, golden and amazing, each null until its setter runs.
 */
package shared.common.model;

public class SpecialSection {
    private Sale golden;
    private Sale amazing;


    public Sale getAmazing() {
        return amazing;
    }

    public Sale getGolden() {
        return golden;
    }

    public void setAmazing(Sale amazing) {
        this.amazing = amazing;
    }

    public void setGolden(Sale golden) {
        this.golden = golden;
    }


}
