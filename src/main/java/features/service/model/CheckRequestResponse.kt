/*
 * Wraps a single CheckRequest under data, and is serializable like its contents.
 */
package features.service.model

import java.io.Serializable

data class CheckRequestResponse(
    val data: CheckRequest
) : Serializable
