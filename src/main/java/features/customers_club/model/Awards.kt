/*
 * Immutable, serializable award record: numeric links to customer, lottery and item, a required
 * point cost, a rank and display strings.
 */
package features.customers_club.model

import java.io.Serializable

data class Awards(
    val id: Int,
    val customer_id: Int,
    val lottery_id: Int,
    val item_id: Int,
    val required_points: Int,
    val rank: Int,
    val title: String,
    val image: String,
    val text: String
) : Serializable
