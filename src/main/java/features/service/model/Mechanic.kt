/*
 * Holds one mechanic's profile: contact details, location, rating, discount, working hours and
 * days, and several service lists. Every property has a default, so an instance can be built with
 * no arguments and filled in later.
 */
package features.service.model

import java.io.Serializable
import shared.common.model.ServiceDay

/**
 * Implements java.io.Serializable, so every value written out, including the Service, ServiceDay
 * and GuildService list elements, must be serializable too.
 */
data class Mechanic(
    var id:   Int      = 0,
    var name: String   = "",
    var kachar_suggests: Boolean = false,
    var discount: Int     = 0,
    var type:     String  = "",
    var status:   String  = "",
    var service_start_time: String     = "",
    var service_end_time:   String     = "",
    var details             : String   = "",
    var rate:               Int        = 0,
    var latitude:           Double     = 0.0,
    var longitude:          Double     = 0.0,
    var image:              String     = "",
    var phone:              String     = "",
    var parent_services:    List<Service> = emptyList(),
    var services:           List<Service> = emptyList(),
    var days:               List<ServiceDay> = emptyList(),
    var services_count: Int = 0,
    var guild_service_prices: List<GuildService> = emptyList()
) : Serializable
