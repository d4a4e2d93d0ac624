/*
 * Holds a comment's text, rating, date, author and two integer parent fields.
 */
package features.service.model

import shared.common.model.CustomerInfo

data class Comment(
    val id: Int,
    val content: String,
    val rate: Int,
    val date: String,
    val customer: CustomerInfo,
    val parent_id: Int,
    val parent: Int
)
