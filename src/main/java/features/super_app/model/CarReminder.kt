/*
 * Holds one car's id and name, plus optional mileage and monthly consumption text.
 */
package features.super_app.model

data class CarReminder(
    val id: Int,
    val name: String,
    val current_mileage: String?,
    val average_monthly_consumption: String?
)
