/*
 * Bundles reservation input as flat values: car, garage and day ids, time strings, a date,
 * coordinates, a type and a list of service ids.
 */
package features.service.model

data class ReserveRequest(
    val address: String,
    val customer_car_id: Int,
    val day_id: Int,
    val description: String,
    val garage_id: Int,
    val start_time: String,
    val time: String,
    val end_time: String,
    val date: String,
    val latitude:Double,
    val longitude: Double,
    val type: String,
    val services: List<Int>
)
