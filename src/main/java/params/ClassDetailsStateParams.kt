/*
 * The same two ids as ClassDetailsParams, a class id and a location id, in a separate type.
 */
package params

data class ClassDetailsStateParams(val classId: Long, val locationId: Long)
