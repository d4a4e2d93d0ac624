/*
 * Gift record whose category and brand are plain strings, not Brand or Category objects; expiry is
 * kept as both text and flag.
 */
package features.customers_club.model

import java.io.Serializable

data class Gift(
    val id: Int,
    val required_points: Int,
    val category: String,
    val brand: String,
    val text: String,
    val image: String,
    val expire_time: String,
    val is_expired: Boolean,
    val code: String,
    val title: String
) : Serializable
