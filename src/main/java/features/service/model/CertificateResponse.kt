/*
 * Wraps a list of Certificate objects under a data field.
 */
package features.service.model

data class CertificateResponse(
    val data: List<Certificate>
)
