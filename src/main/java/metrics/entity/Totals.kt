/*
 * Parcelable summary figures of one session, each defaulting to zero or empty. They are calories,
 * minutes, max and min values, steps, distance, speed, five bpm and five rpm zone values, and the
 * bpm and rpm timestamp lists.
 */
package metrics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Totals(
    val calories: Int = 0,
    val minutes: Int = 0,
    val maxValue: Int = 0,
    val minValue: Int = 0,
    val steps: Int = 0,
    val distance: Double = 0.0,
    val speed: Double = 0.0,
    val bpmZone1: Int = 0,
    val bpmZone2: Int = 0,
    val bpmZone3: Int = 0,
    val bpmZone4: Int = 0,
    val bpmZone5: Int = 0,
    val rpmZone1: Long = 0L,
    val rpmZone2: Long = 0L,
    val rpmZone3: Long = 0L,
    val rpmZone4: Long = 0L,
    val rpmZone5: Long = 0L,
    val bpmTimestamps: List<Double> = emptyList(),
    val rpmTimestamps: List<Double> = emptyList(),
) : Parcelable
