/*
 * Mutable, serializable set of search filters; the secondary constructors set only a service id or
 * only coordinates, leaving every other field at its default.
 */
package features.service.model

import java.io.Serializable

data class SearchParams(
    var service: Int = 0,
    var type: String = "",
    var kachar_suggests: Boolean = false,
    var rate: Float = 0.0f,
    var distance: Int = 0,
    var lat: Double = 0.0,
    var lang: Double = 0.0
) : Serializable {
    constructor(serviceId: Int) : this(serviceId, "", false, 0.0f, 0, 0.0, 0.0)
    constructor(lat: Double, lang: Double) : this(0, "", false, 0.0f, 0, lat, lang)
}
