/*
 * Pairs one Brand with its Products. It has no setters or constructor, so both fields stay null
 * unless reflection fills them.
 */
package features.store.model;

public class BrandData {

    private Brand brand;
    private Products products;

    public Brand getBrand() {
        return brand;
    }

    public Products getProducts() {
        return products;
    }
}
