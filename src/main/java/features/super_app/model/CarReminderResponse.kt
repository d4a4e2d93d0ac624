/*
 * Bundles one CarReminder with its list of CarReminderField entries.
 */
package features.super_app.model

data class CarReminderResponse(
    val car: CarReminder,
    val fields: List<CarReminderField>
)
