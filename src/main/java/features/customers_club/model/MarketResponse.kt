/*
 * Groups the sliders, a single lottery and a single point record into one serializable response.
 */
package features.customers_club.model

import java.io.Serializable

import shared.common.model.Slider

data class MarketResponse(
    val sliders: List<Slider>,
    val lotteries: Lottery,
    val points: Point
) : Serializable
