package features.service.model

/**
 * A problem is sent and shown as its plain text, so Problem is String under the name Order and
 * ProblemsResponse use. Strings are Serializable, so Order stays serializable.
 */
typealias Problem = String
