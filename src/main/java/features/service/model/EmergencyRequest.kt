/*
 * Request body naming a customer car, a location and the chosen service ids.
 */
package features.service.model

data class EmergencyRequest(
    val customer_car_id: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val services: List<Int>
)
