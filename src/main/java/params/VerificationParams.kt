/*
 * Pairs an email address with a numeric site id.
 */
package params

data class VerificationParams(val email: String, val siteId: Long)
