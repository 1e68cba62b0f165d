/*
 * A class id plus a waitlist flag that defaults to false.
 */
package params

data class AddClientRequest(val classId: Long, val waitlist: Boolean = false)
