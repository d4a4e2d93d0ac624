/*
 * A serializable pairing of an item name with an integer price.
 */
package features.service.model

import java.io.Serializable

data class ConsumerItem(
    val item: String,
    val price: Int
) : Serializable
