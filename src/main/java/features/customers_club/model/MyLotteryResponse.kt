/*
 * Pairs the current lottery with a list of expired lotteries in one serializable response.
 */
package features.customers_club.model

import java.io.Serializable

data class MyLotteryResponse(
    val current_lottery: Lottery,
    val expired_lotteries: List<Lottery>
) : Serializable
