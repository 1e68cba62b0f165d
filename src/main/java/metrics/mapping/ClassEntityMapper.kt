/*
 * Maps session totals and class details into a ClassActivityViewState, and builds a session's bar
 * and line graph states keyed by filter.
 */
package metrics.mapping

import com.weldaza.fma.feature.performancemetrics.presentation.GraphFilter
import metrics.entity.ActivityEntity
import metrics.entity.SessionMetrics
import metrics.entity.Totals
import metrics.viewstate.ClassActivityViewState
import metrics.viewstate.GraphState

/**
 * The numeric fields come from the receiver totals and everything else from the arguments, and
 * bpmMap is always null.
 */
fun Totals.buildClassEntity(
    siteId: Long,
    visitId: Long,
    className: String,
    classDate: String,
    classTime: String,
    classDuration: String,
    classDurationDescription: String,
    activityEntity: ActivityEntity?
) = ClassActivityViewState(
    visitId = visitId,
    className = className,
    classDate = classDate,
    classTime = classTime,
    classDuration = classDuration,
    calories = calories,
    minutes = minutes,
    maxValue = maxValue,
    minValue = minValue,
    steps = steps,
    bpmMap = null,
    siteId = siteId,
    activityEntity = activityEntity,
    distance = distance,
    speed = speed,
    classDurationDescription = classDurationDescription
)

/**
 * Always holds exactly two entries, RPM and BPM, and each pairs the zone bar chart built from
 * summary totals with the line chart built from timestamps.
 */
fun SessionMetrics.graphsByFilter() = mapOf(
    GraphFilter.RPM to GraphState(
        barChartState = rpmChartFromSummary(),
        lineChartState = toRpmLineChart()
    ),
    GraphFilter.BPM to GraphState(
        barChartState = bpmChartFromSummary(),
        lineChartState = toBpmLineChart()
    )
)
