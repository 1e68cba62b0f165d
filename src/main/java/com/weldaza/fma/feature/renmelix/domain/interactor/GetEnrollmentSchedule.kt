/*
 * Loads the enrollment schedule for the request's subscriber client at the selected location's
 * site.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.mindbodyonline.domain.EnrollmentSchedule
import args.ScheduleArgs
import repository.EnrollmentService

class GetEnrollmentSchedule(
    private val enrollmentRepository: EnrollmentService,
    private val getSiteId: GetSelectedLocationSubscriberId
) : SuspendInvoker<ScheduleArgs, List<EnrollmentSchedule>> {

    override suspend operator fun invoke(param: ScheduleArgs?): List<EnrollmentSchedule> {
        param?.let {
            // A null request, a missing client id or a null repository result each give an empty
            // list rather than an error.
            val clientId = it.subscriberClientId ?: return emptyList()
            val siteId = getSiteId().toString()
            return enrollmentRepository.getEnrollmentSchedule(clientId, siteId) ?: emptyList()
        }
        return emptyList()
    }
}
