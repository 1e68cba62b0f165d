/*
 * Splits visits into daily, weekly and monthly buckets and reduces each bucket to session stats
 * plus RPM and BPM zone charts. buildMetricsByFilter does the bucketing. mapWithFallback replaces
 * empty buckets with a default state built from the first visit's chart setup. toSummaryState
 * combines summarizeSessions with the aggregate chart functions.
 */
package metrics.mapping

import app.datetime.DateFormatters
import com.weldaza.fma.feature.profile.presentation.metrics.MetricsFilter
import metrics.entity.VisitMetrics
import metrics.viewstate.BarChartState
import metrics.viewstate.MetricsSummaryState
import metrics.viewstate.SessionStats
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

fun Map<MetricsFilter, List<VisitMetrics>>.mapWithFallback(emptyMetricsSummaryViewState: MetricsSummaryState) =
    this.mapValues {
        if (it.value.isEmpty()) emptyMetricsSummaryViewState else it.value.toSummaryState()
    }

fun List<VisitMetrics>.buildMetricsByFilter(): Map<MetricsFilter, MetricsSummaryState> {
    val day = mutableListOf<VisitMetrics>()
    val week = mutableListOf<VisitMetrics>()

    // Both bounds are taken in UTC, the same zone used to parse visit dates, so "today" means the
    // current UTC calendar day.
    val nowDate = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
    val weekFuture = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC).minusDays(7)

    // Visits dated today go to the daily and weekly lists, others from the last seven days to weekly
    this.forEach { visitMetric ->
        val visitDate =
            ZonedDateTime.parse(visitMetric.date, DateFormatters.getIsoDateTimeFormatter().withZone(ZoneId.of("UTC")))
        // The weekly cutoff is inclusive: a visit exactly seven days before now still counts as
        // weekly.
        when {
            visitDate.toLocalDate() == nowDate.toLocalDate() -> {
                day.add(visitMetric)
                week.add(visitMetric)
            }
            else -> {
                if ((visitDate.isBefore(weekFuture)).not()) {
                    week.add(visitMetric)
                }
            }
        }
    }

    // An empty list returns an empty map. Otherwise Monthly takes the whole list unfiltered, and
    // Daily or Weekly fall back to the default state when they have no visits.
    this.firstOrNull()?.let {
        val defaultState = it.defaultSummaryState()
        return mapOf(
            MetricsFilter.Daily to day,
            MetricsFilter.Weekly to week,
            MetricsFilter.Monthly to this,
        ).mapWithFallback(defaultState)
    }

    return mapOf()

}

fun List<VisitMetrics>.toSummaryState() = MetricsSummaryState(
    sessionStats = summarizeSessions(),
    rpmChart = this.aggregateRpm(),
    bpmChart = this.aggregateBpm()
)

fun VisitMetrics?.defaultSummaryState(): MetricsSummaryState = MetricsSummaryState(
    rpmChart = this?.sessionMetrics?.chartValues?.createRpmChart() ?: BarChartState.empty(),
    bpmChart = this?.sessionMetrics?.chartValues?.createBpmChart() ?: BarChartState.empty()
)

fun List<VisitMetrics>.summarizeSessions(): SessionStats {
    val minutesMaps = map { it.sessionMetrics?.totals?.minutes ?: 0 }
    val duration = minutesMaps.maxOrNull()
    val minutes = minutesMaps.sum()
    // Visits without minutes count as 0 but still add to size. The average uses integer division,
    // so 10, 20 and 25 give 55 total and an average of 18.
    return if (isNotEmpty()) SessionStats(
        sessionCount = size,
        totalMinutes = minutes,
        averageDuration = minutes / size,
        longestSession = duration ?: 0
    ) else SessionStats()
}
