/*
 * Empty public class with no fields or methods; it holds no data.
 */
package features.store.model;

public class ProductLevel {
}
