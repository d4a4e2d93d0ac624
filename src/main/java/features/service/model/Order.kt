/*
 * Models one service order as a record of prices, schedule strings, coordinates, the car, the
 * garage and its attached problems, services and factors. It is marked Serializable so it can be
 * written out as a whole.
 */
package features.service.model

import shared.common.model.Car
import java.io.Serializable

/**
 * Only factors and services are var, so they can be reassigned after construction; problems,
 * factors and services default to empty lists.
 */
data class Order(
    val id: Int,
    val final_price:Int ,
    val off_price:Int ,
    val type  : String,
    val consumer_items :List<ConsumerItem> ,
    val description : String,
    val service_report : String?,
    val status  : String,
    val service_end_at  : String,
    val service_start_at  : String,
    val requested_at: String,
    val day: String,
    val time: String,
   var factors :List<Factor>  = listOf(),
    val address: String,
    val car: Car,
    val car_name  : String,
    val problems :List<Problem> = emptyList(),
    var services :List<Service> = emptyList(),
    val garage: Mechanic,
    val is_request: Boolean,
    val is_accepted: Int,
    val is_rejected: Int,
    val latitude: Double,
    val longitude: Double,
    val date: String

) : Serializable {

}
