/*
 * Wraps a MechanicList, so the garages list sits one level under data.
 */
package features.service.model

data class MechanicsResponse(
    val data: MechanicList
)
