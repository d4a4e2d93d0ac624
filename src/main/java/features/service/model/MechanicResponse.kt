/*
 * Wraps a single Mechanic record in a non-null data property.
 */
package features.service.model

data class MechanicResponse(
    val data: Mechanic
)
