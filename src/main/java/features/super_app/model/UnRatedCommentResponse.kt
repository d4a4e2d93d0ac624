/*
 * Wraps a non-null list of Product carried under its data field.
 */
package features.super_app.model

data class UnRatedCommentResponse(
    val data: List<Product>
)
