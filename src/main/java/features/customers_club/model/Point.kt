/*
 * Describes one point record with its current, all and spent counts, a coefficient, a type and a
 * creation time string.
 */
package features.customers_club.model

import java.io.Serializable

data class Point(
    val id: Int,
    val current: Int,
    val all: Int,
    val spent: Int,
    val coefficient: Int,
    val type: String,
    val created_at: String,
    val points: Int,
) : Serializable
