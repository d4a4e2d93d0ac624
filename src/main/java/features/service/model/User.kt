/*
 * User record whose no-argument constructor yields userId -1 with null name and email.
 */
package features.service.model

data class User(
    var userId: Long,
    var name: String?,
    val email: String?
) {
    constructor() : this(-1, null, null)
}
