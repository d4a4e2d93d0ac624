/*
 * Brand entry of an id, a name and an image string, serializable through java.io.
 */
package features.customers_club.model

import java.io.Serializable

data class Brand(
    val id: Int,
    val name: String,
    val image: String
) : Serializable
