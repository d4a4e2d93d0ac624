/*
 * Wraps a list of shared Comment objects under one data property.
 */
package features.super_app.model

import shared.common.model.Comment

data class MyRatedCommentResponse(
    val data : List<Comment>
)
