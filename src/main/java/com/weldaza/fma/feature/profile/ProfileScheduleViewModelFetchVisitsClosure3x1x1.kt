package com.weldaza.fma.feature.profile

import metrics.entity.VisitMetrics
import app.model2.NumericId
import scheduling.AppointmentQuery

/**
 * Loads the metrics of the given visits of one facility.
 *
 * The appointment ids of [value] are joined with commas into a single query.
 *
 * @param viewModel The view model that holds the metrics interactor.
 * @param key The facility whose visits are queried.
 * @param value The visits whose metrics are loaded.
 */
internal class ProfileScheduleViewModelFetchVisitsClosure3x1x1(
    private val viewModel: ProfileScheduleViewModel,
    private val key: NumericId,
    private val value: List<ClassVisitReference>,
) : suspend () -> List<VisitMetrics> {
    /**
     * Ids are joined in list order, so appointment ids 12 and 34 become "12,34". An empty [value]
     * still sends a query, with no appointment ids.
     */
    override suspend fun invoke(): List<VisitMetrics> =
        viewModel.getAppointmentsWithMetrics.execute(
            AppointmentQuery(
                facilityExternalId = key.toLong(),
                appointmentExternalIds = value.map { it.appointmentId }.joinToString(","),
            ),
        )
}
