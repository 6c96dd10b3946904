/*
 * Holds integrity settings: project number, request hash and URL value, each with a default.
 */
package app.config4

data class IntegrityConfig(
    val cloudProjectNumber: Long = 0L,
    val requestHash: String = "Orvelle",
    val urlIntegrity: String = "url_integrity_dev",
)
