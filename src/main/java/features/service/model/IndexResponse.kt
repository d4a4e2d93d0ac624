/*
 * Groups one active request Order with one active EmergencyOrder.
 */
package features.service.model

data class IndexResponse(
    val active_request: Order,
    val active_order: EmergencyOrder
)
