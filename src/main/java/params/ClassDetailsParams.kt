/*
 * Identifies a class by its class id and its location id.
 */
package params

data class ClassDetailsParams(val classId: Long, val locationId: Long)
