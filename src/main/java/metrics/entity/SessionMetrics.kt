/*
 * Pairs the chart values with the totals of one session; parcelable.
 */
package metrics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionMetrics(
    val chartValues: MetricsChartValues,
    val totals: Totals,
) : Parcelable
