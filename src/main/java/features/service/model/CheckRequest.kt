/*
 * Pairs an EmergencyOrder with an integer is_accepted value, and is serializable.
 */
package features.service.model

import java.io.Serializable

data class CheckRequest(
    val is_accepted: Int,
    val order: EmergencyOrder
) : Serializable
