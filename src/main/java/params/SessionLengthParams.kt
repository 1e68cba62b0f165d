/*
 * A session type id and a staff id, both as strings.
 */
package params

data class SessionLengthParams(val sessionTypeId: String, val staffId: String)
