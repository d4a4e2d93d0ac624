/*
 * Wraps a single discount code string in one serializable value.
 */
package features.customers_club.model

import java.io.Serializable

data class DiscountCode(val discount_code: String) : Serializable
