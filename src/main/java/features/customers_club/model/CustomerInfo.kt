/*
 * Five integer customer counters; the code sets no relation among them.
 */
package features.customers_club.model

import java.io.Serializable

data class CustomerInfo(
    val chances_count: Int,
    val points: Int,
    val current: Int,
    val all: Int,
    val spent: Int
) : Serializable
