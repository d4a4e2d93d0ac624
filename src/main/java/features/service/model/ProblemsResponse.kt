/*
 * Wraps a list of Problem values under a single data field.
 */
package features.service.model

data class ProblemsResponse( val data:List<Problem>)
