/*
 * Wraps the list of Comment objects under a data field.
 */
package features.service.model

data class CommentsResponse(
    val data: List<Comment>
)
