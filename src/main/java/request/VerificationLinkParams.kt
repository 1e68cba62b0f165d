/*
 * Identifies a user and a site by numeric ids.
 */
package request

data class VerificationLinkParams(val userId: Long, val siteId: Long)
