/*
 * Wraps a list of Service entries under a data field.
 */
package features.service.model

data class EmergencyServicesResponse(val data: List<Service>)
