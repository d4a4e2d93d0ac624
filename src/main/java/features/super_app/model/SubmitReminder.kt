/*
 * Only customer_car_id is required; mileage, consumption and fields default to null when omitted.
 */
package features.super_app.model

data class SubmitReminder(
    var customer_car_id: Int,
    var current_mileage: String? = null,
    var average_monthly_consumption: String? = null,
    var fields: List<SubmitReminderField>? = null
)
