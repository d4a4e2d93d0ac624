/*
 * Wraps a list of Product items under data, the same shape as FavoriteResponse.
 */
package features.super_app.model

data class LastVisitResponse(
    val data : List<Product>
)
