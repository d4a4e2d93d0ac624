/*
 * Wraps a single Order under a data field, the envelope for one-order responses.
 */
package features.service.model

data class OrderResponse(val data: Order)
