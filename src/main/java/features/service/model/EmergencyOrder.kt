/*
 * Holds one emergency order: car, price, status, addresses, coordinates and its assigned garage.
 */
package features.service.model

import java.io.Serializable

/**
 * Services and extras default to empty lists when omitted.
 */
data class EmergencyOrder(
    val id: Int,
    val car: String,
    val date: String,
    val price: String,
    val status: String,
    val address: String,
    val OSM_address: String,
    val garage: Mechanic,
    val latitude: Double,
    val longitude: Double,
    val services: List<Service> = listOf(),
    val extras: List<Service> = listOf(),
) : Serializable
