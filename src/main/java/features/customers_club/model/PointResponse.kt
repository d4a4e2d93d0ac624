/*
 * Carries a list of point records alongside a separate current_points number.
 */
package features.customers_club.model

import java.io.Serializable

data class PointResponse(
    val points: List<Point>,
    val current_points: Int,
) : Serializable
