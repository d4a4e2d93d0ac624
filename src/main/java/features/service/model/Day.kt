/*
 * A serializable day with an id, a name, hour strings and active_hours text.
 */
package features.service.model

import java.io.Serializable

data class Day(
    val id: Int,
    val name: String,
    val hours: List<String>,
    val active_hours: String
) : Serializable
