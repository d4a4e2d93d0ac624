/*
 * Category entry shaped like Brand: an id, a name and an image string.
 */
package features.customers_club.model

import java.io.Serializable

data class Category(
    val id: Int,
    val name: String,
    val image: String
) : Serializable
