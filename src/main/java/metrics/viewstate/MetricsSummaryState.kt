/*
 * Session statistics plus the rpm and bpm bar charts, all empty by default.
 */
package metrics.viewstate

data class MetricsSummaryState(
    val sessionStats: SessionStats = SessionStats(),
    val rpmChart: BarChartState = BarChartState.empty(),
    val bpmChart: BarChartState = BarChartState.empty(),
)
