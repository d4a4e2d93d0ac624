package features.super_app.model

/**
 * The account screens' comment is the shared comment model under this package's name, so
 * MyRatedCommentResponse.data can be shown as a list of Comment.
 */
typealias Comment = shared.common.model.Comment
