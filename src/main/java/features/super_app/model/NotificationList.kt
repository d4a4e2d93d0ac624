/*
 * Wraps a list of Notification entries under a notifications property.
 */
package features.super_app.model

data class NotificationList(
    val notifications : List<Notification>
)
