package mapping

import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import metrics.entity.MetricsChartValues
import metrics.entity.SessionMetrics
import metrics.entity.Totals
import metrics.entity.VisitMetrics
import metrics.model.AppointmentMetrics

private const val SECONDS_PER_MINUTE = 60

/**
 * Maps the v1 metrics of one visit; its duration comes in seconds.
 */
fun AppointmentMetrics.toSessionMetrics(): SessionMetrics =
    SessionMetrics(
        chartValues = MetricsChartValues(),
        totals = Totals(minutes = ((duration ?: 0L) / SECONDS_PER_MINUTE).toInt()),
    )

/**
 * Maps a v2 appointment that has metrics; [visitId] is the visit the list was requested for, if any.
 */
fun AppointmentWithMetrics.toVisitMetrics(visitId: Long? = null): VisitMetrics =
    VisitMetrics(
        id = appointmentId ?: visitId?.toString().orEmpty(),
        date = startDateTime.orEmpty(),
        duration = duration ?: 0L,
        summary = className,
        sessionMetrics = duration?.let { SessionMetrics(MetricsChartValues(), Totals(minutes = (it / SECONDS_PER_MINUTE).toInt())) },
        visitId = appointmentId?.toLongOrNull() ?: visitId ?: 0L,
        hasMetrics = hasMetrics ?: false,
    )
