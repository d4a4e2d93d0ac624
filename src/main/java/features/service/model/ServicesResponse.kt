/*
 * Wraps a list of Service entries under a single data field.
 */
package features.service.model

data class ServicesResponse(val data: List<Service>)
