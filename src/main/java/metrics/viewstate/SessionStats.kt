/*
 * Session count, total minutes, average duration and longest session, all zero by default.
 */
package metrics.viewstate

data class SessionStats(
    val sessionCount: Int = 0,
    val totalMinutes: Int = 0,
    val averageDuration: Int = 0,
    val longestSession: Int = 0,
)
