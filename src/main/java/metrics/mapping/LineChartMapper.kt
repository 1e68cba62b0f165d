/*
 * Builds BPM and RPM line chart states for one session. Each pairs the rounded readings with zone
 * thresholds and formatted labels taken from the session's chart configuration.
 */
package metrics.mapping

import com.weldaza.fma.feature.profile.presentation.metrics.PerformanceMetricsGraphType
import com.weldaza.fma.util.ColorAlphaUtil
import com.weldaza.properrideshop.R
import metrics.entity.SessionMetrics
import metrics.viewstate.LineChartState
import kotlin.math.roundToInt

fun SessionMetrics.toBpmLineChart(): LineChartState {
    // Each reading is converted to Float and rounded to the nearest Int, so 72.6 becomes 73.
    val values = totals.bpmTimestamps.map { it.toFloat().roundToInt() }
    // The leading -1f is always kept and zero thresholds are dropped, so values 100, 0, 140, 160,
    // 180 give -1, 100, 140, 160, 180.
    val bpmValues = listOf(
        -1f, chartValues.bpmValue1, chartValues.bpmValue2,
        chartValues.bpmValue3, chartValues.bpmValue4, chartValues.bpmValue5
    ).filter { it != 0f }

    val chartLabels = listOf(
        chartValues.label1, chartValues.label2,
        chartValues.label3, chartValues.label4, chartValues.label5
    ).map { ColorAlphaUtil.formatLabel(it) }

    return LineChartState(
        values = values,
        bpmThresholds = bpmValues,
        labels = chartLabels,
        min = totals.minValue,
        max = totals.maxValue
    )
}


fun SessionMetrics.toRpmLineChart(): LineChartState {
    val values = totals.rpmTimestamps.map { it.toFloat().roundToInt() }
    val rpmValues = listOf(
        -1f, chartValues.rpmValue1, chartValues.rpmValue2,
        chartValues.rpmValue3, chartValues.rpmValue4, chartValues.rpmValue5
    ).filter { it != 0f }

    val chartLabels = listOf(
        chartValues.label1, chartValues.label2,
        chartValues.label3, chartValues.label4, chartValues.label5
    ).map { ColorAlphaUtil.formatLabel(it) }

    // The min and max come from the plotted readings and fall back to 0 when there are none, and
    // the RPM thresholds go into bpmThresholds.
    return LineChartState(
        values = values,
        bpmThresholds = rpmValues,
        labels = chartLabels,
        min = values.minOrNull() ?: 0,
        max = values.maxOrNull() ?: 0,
        stringRes = R.string.rpm,
        subStringRes = R.string.revolutions_per_minute,
        graphType = PerformanceMetricsGraphType.RPM,
        contentDescriptionRes = R.string.rpm_line_chart_description
    )
}
