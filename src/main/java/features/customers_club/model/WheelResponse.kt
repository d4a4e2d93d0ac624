/*
 * Holds one wheel result: the win flag, the gift and customer info. It is marked Serializable.
 */
package features.customers_club.model

import java.io.Serializable

data class WheelResponse(
    val is_winner: Boolean,
    val gift: Gift,
    val customer_points: CustomerInfo
) : Serializable
