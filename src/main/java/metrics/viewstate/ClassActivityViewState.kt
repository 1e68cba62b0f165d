/*
 * Parcelable screen state of one class's activity. It holds the date, time and duration as strings
 * next to the numeric totals, plus an optional bpm map and the site id.
 */
package metrics.viewstate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import metrics.entity.ActivityEntity

@Parcelize
data class ClassActivityViewState(
    val visitId: Long,
    val className: String,
    val classDate: String,
    val classTime: String,
    val classDuration: String,
    val calories: Int,
    val minutes: Int,
    val maxValue: Int,
    val minValue: Int,
    val steps: Int,
    val bpmMap: Map<String, Int>?,
    val siteId: Long,
    val activityEntity: ActivityEntity?,
    val distance: Double,
    val speed: Double,
    val classDurationDescription: String,
) : Parcelable
