/*
 * Serializable holder of a single url string for a factor.
 */
package features.service.model

import java.io.Serializable

data class Factor(val url:String) : Serializable
