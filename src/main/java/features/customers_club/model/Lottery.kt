/*
 * Models one lottery with its award, expiry state and the customer's details.
 */
package features.customers_club.model

import java.io.Serializable

/**
 * Reassigning any var property changes equals and hashCode, since a data class derives both from
 * every constructor property.
 */
data class Lottery(
    val id: Int,
    val title: String,
    val image: String,
    var expire_time: Long,
    var required_points: Int,
    var lottery_time: String,
    var jalali_expire_time:String,
    var award: Awards,
    var is_winner: Boolean,
    var is_expired: Boolean,
    var is_expired_time: Boolean,
    val description: String,
    val status: String,
    val customer_details: CustomerInfo,
) : Serializable
