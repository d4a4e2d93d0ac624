/*
 * Groups brand, category and gift lists into one serializable value.
 */
package features.customers_club.model

import java.io.Serializable

data class GiftResponse(
    val brands: List<Brand>,
    val categories: List<Category>,
    val gifts: List<Gift>
) : Serializable
