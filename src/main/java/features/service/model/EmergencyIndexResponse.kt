/*
 * Wraps a single IndexResponse object under a data field.
 */
package features.service.model

data class EmergencyIndexResponse(
    val data: IndexResponse
)
