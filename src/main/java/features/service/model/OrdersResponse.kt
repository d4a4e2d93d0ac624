/*
 * Wraps a list of Order values under a data field, for responses with many orders.
 */
package features.service.model

data class OrdersResponse( val data: List<Order>)
