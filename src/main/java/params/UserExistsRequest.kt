/*
 * Carries one email address; equality and hashing follow it.
 */
package params

data class UserExistsRequest(val email: String)
