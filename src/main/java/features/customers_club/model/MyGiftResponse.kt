/*
 * Wraps a list of gifts in one data property, which keeps the response serializable.
 */
package features.customers_club.model

import java.io.Serializable

data class MyGiftResponse(
    val data: List<Gift>
) : Serializable
