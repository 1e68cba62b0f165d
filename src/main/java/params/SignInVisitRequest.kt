/*
 * Carries the id of the visit to sign in.
 */
package params

data class SignInVisitRequest(val visitId: Long)
