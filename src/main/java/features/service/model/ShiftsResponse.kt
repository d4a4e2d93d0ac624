/*
 * Wraps a list of ServiceShift entries under a single data field.
 */
package features.service.model

import shared.common.model.ServiceShift

data class ShiftsResponse(val data : List<ServiceShift>)
