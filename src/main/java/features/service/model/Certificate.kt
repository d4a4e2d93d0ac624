/*
 * A serializable certificate with an id, title, image and linked Mechanic.
 */
package features.service.model

import java.io.Serializable

data class Certificate(
    val id: Int,
    val title: String,
    val image: String,
    val garage: Mechanic
) : Serializable
