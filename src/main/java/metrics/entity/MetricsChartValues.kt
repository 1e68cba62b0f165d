/*
 * Parcelable chart data for five points, each with a label, a bpm value and an rpm value. Every
 * field defaults to empty or zero, which is how the metrics mappers create it.
 */
package metrics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetricsChartValues(
    val label1: String = "",
    val label2: String = "",
    val label3: String = "",
    val label4: String = "",
    val label5: String = "",
    val bpmValue1: Float = 0f,
    val bpmValue2: Float = 0f,
    val bpmValue3: Float = 0f,
    val bpmValue4: Float = 0f,
    val bpmValue5: Float = 0f,
    val rpmValue1: Float = 0f,
    val rpmValue2: Float = 0f,
    val rpmValue3: Float = 0f,
    val rpmValue4: Float = 0f,
    val rpmValue5: Float = 0f,
) : Parcelable
