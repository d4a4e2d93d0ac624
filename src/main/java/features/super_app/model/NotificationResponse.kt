/*
 * Wraps a NotificationList under data, so each Notification sits two levels deep.
 */
package features.super_app.model

data class NotificationResponse(
    val data : NotificationList
)
