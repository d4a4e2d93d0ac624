/*
 * Wraps a single EmergencyOrder under a data field, as one detail response.
 */
package features.service.model

data class EmergencyOrderDetailResponse(val data: EmergencyOrder)
