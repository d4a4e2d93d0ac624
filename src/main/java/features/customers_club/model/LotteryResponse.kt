/*
 * Bundles one lottery with the list of awards and the current point, join-count and chance
 * numbers.
 */
package features.customers_club.model

import java.io.Serializable

data class LotteryResponse(
    val lottery: Lottery,
    val awards: List<Awards>,
    val current_points: Int,
    val allowed_join_lottery_count: Int,
    val chances: Int

) : Serializable
