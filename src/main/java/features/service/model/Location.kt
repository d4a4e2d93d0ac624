/*
 * Mutable coordinate pair; both values are nullable but default to zero.
 */
package features.service.model

data class Location(var lat: Double? = 0.0, var lng: Double? = 0.0)
