/*
 * Empty package-private class with no fields or methods; it holds no data.
 */
package features.store.model;

class AddCartResponse {
}
