/*
 * Pairs a field's old and future value, either of which may be null.
 */
package features.super_app.model

data class SubmitReminderField(
    val field_id: Int,
    val type: Int,
    val old_value: String?,
    val future_value: String?
)
