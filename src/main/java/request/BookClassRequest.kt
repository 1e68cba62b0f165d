/*
 * Body of ClassService's booking and waitlist calls: the class id.
 */
package request

data class BookClassRequest(val classId: Long)
