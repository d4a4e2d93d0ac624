/*
 * Pairs an integer id with a Service; the class implements Serializable.
 */
package features.service.model

import java.io.Serializable

data class GuildService (
    val id :Int,
    val service: Service
) : Serializable
