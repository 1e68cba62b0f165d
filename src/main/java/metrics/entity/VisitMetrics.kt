/*
 * Parcelable metrics of one visit.
 */
package metrics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitMetrics(
    val id: String,
    val date: String,
    val duration: Long = 0L,
    val summary: String? = null,
    val sessionMetrics: SessionMetrics? = null,
    val visitId: Long = 0L,
    val hasMetrics: Boolean = false,
    val activityRecord: ActivityEntity? = null,
) : Parcelable {
    /**
     * Depends only on sessionMetrics, not on hasMetrics, so a visit flagged true without session
     * metrics cannot be viewed.
     */
    fun canViewMetrics(): Boolean = sessionMetrics != null
}
