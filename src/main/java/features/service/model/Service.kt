/*
 * Serializable service entry nesting children in services; every field defaults to zero, empty
 * text or an empty list.
 */
package features.service.model

import java.io.Serializable

data class Service(
    val id: Int = 0,
    val parent_id: Int = 0,
    val title: String = "",
    val price: String = "",
    val type: String = "",
    val garage_price: String = "",
    val services: List<Service> = emptyList(),
) : Serializable
