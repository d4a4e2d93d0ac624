/*
 * Wraps a single CarReminderResponse under one data property.
 */
package features.super_app.model

data class CarReminderResponseData(
    val data : CarReminderResponse
)
