/*
 * Wraps a list of Product items under one data property.
 */
package features.super_app.model

data class FavoriteResponse(
    val data : List<Product>
)
