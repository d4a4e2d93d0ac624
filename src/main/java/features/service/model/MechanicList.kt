/*
 * Wraps a list of Mechanic records under the property name garages.
 */
package features.service.model

data class MechanicList(
    val garages: List<Mechanic>
)
