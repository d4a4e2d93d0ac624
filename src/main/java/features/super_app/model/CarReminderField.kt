/*
 * Pairs a field's current key and value with a future key and value; only old_value and
 * future_value can be reassigned.
 */
package features.super_app.model

data class CarReminderField(
    val id: Int,
    val key: String,
    var old_value: String?,
    val future_key: String,
    var future_value: String?,
    val placeholder: String?,
    val future_placeholder: String?,
    val hint: String?,
    val type: Int,
    val has_expired: Int
)
