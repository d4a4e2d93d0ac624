/*
 * Returns a message alongside a DiscountCode value; Java serialization succeeds only if
 * DiscountCode is also Serializable.
 */
package features.customers_club.model

import java.io.Serializable

data class SubmitGiftResponse(
    val message: String,
    val data:DiscountCode
)  : Serializable
