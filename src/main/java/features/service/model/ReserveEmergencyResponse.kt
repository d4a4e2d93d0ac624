/*
 * Wraps one Order under a data field, the same shape as OrderResponse but a separate type.
 */
package features.service.model

data class ReserveEmergencyResponse( val data:Order)
