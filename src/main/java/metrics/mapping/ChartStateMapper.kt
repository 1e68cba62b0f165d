/*
 * Builds bar chart states for the BPM and RPM zones, either from one session or summed across many
 * visits. The create functions make a template with formatted labels and thresholds from the chart
 * configuration. The aggregate and summary functions copy that template and fill in five zone
 * values.
 */
package metrics.mapping

import com.weldaza.fma.feature.profile.presentation.metrics.PerformanceMetricsGraphType
import com.weldaza.fma.util.ColorAlphaUtil
import metrics.entity.MetricsChartValues
import metrics.entity.SessionMetrics
import metrics.entity.VisitMetrics
import metrics.viewstate.BarChartState

/**
 * Labels and thresholds come from the first visit only. Zone values are summed over every visit,
 * with missing totals counted as 0, so zone 1 totals of 3 and 5 give 8. If the list is empty or
 * the first visit lacks session metrics, the result is BarChartState.empty(), even when later
 * visits have data.
 */
fun List<VisitMetrics>.aggregateBpm(): BarChartState =
    firstOrNull()?.sessionMetrics?.chartValues?.createBpmChart()?.copy(
        values = listOf(
            this.sumOf { it.sessionMetrics?.totals?.bpmZone1?.toLong() ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.bpmZone2?.toLong() ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.bpmZone3?.toLong() ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.bpmZone4?.toLong() ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.bpmZone5?.toLong() ?: 0L }
        )
    ) ?: BarChartState.empty()

/**
 * Reads one session's non-null totals directly and widens each zone to Long, as the aggregate
 * does.
 */
fun SessionMetrics.bpmChartFromSummary() = chartValues.createBpmChart().copy(
    values = listOf(
        totals.bpmZone1.toLong(),
        totals.bpmZone2.toLong(),
        totals.bpmZone3.toLong(),
        totals.bpmZone4.toLong(),
        totals.bpmZone5.toLong()
    )
)

/**
 * The labels pass through ColorAlphaUtil.formatLabel in order, and the five BPM values become
 * thresholds index for index with the labels.
 */
fun MetricsChartValues.createBpmChart(): BarChartState =
    BarChartState(
        labels = listOf(label1, label2, label3, label4, label5).map { ColorAlphaUtil.formatLabel(it) },
        thresholds = listOf(bpmValue1, bpmValue2, bpmValue3, bpmValue4, bpmValue5),
        titleRes = com.weldaza.properrideshop.R.string.bpm,
        subtitleRes = com.weldaza.properrideshop.R.string.beats_per_minute,
        contentDescriptionRes = com.weldaza.properrideshop.R.string.bpm_bar_chart_description,
        barContentDescriptionRes = com.weldaza.properrideshop.R.string.bpm_bar_chart_bar_description,
        graphType = PerformanceMetricsGraphType.BPM,
        iconRes = com.weldaza.properrideshop.R.drawable.ic_bpm_illustration
    )

/**
 * Sums zones the same way as aggregateBpm, but adds the RPM totals unconverted and falls back to a
 * default-constructed BarChartState.
 */
fun List<VisitMetrics>.aggregateRpm(): BarChartState =
    firstOrNull()?.sessionMetrics?.chartValues?.createRpmChart()?.copy(
        values = listOf(
            this.sumOf { it.sessionMetrics?.totals?.rpmZone1 ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.rpmZone2 ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.rpmZone3 ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.rpmZone4 ?: 0L },
            this.sumOf { it.sessionMetrics?.totals?.rpmZone5 ?: 0L }
        )
    ) ?: BarChartState()

fun SessionMetrics.rpmChartFromSummary(): BarChartState {
    val rpm = chartValues.createRpmChart()
    return rpm.copy(
        values = listOf(
            totals.rpmZone1,
            totals.rpmZone2,
            totals.rpmZone3,
            totals.rpmZone4,
            totals.rpmZone5
        )
    )
}

/**
 * Only the labels and thresholds are set, so every other field keeps its BarChartState default.
 */
fun MetricsChartValues.createRpmChart(): BarChartState {
    val rpmValues = listOf(rpmValue1, rpmValue2, rpmValue3, rpmValue4, rpmValue5)
    return BarChartState(
        labels = listOf(label1, label2, label3, label4, label5).map { ColorAlphaUtil.formatLabel(it) },
        thresholds = rpmValues
    )
}
