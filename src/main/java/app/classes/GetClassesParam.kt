/*
 * Holds the parameters for fetching classes within a start and end date range.
 */
package app.classes

data class GetClassesParam(
    val programIds: List<Int>?,
    val startDate: String,
    val endDate: String,
    val includeRelatedPrograms: Boolean = false
)
