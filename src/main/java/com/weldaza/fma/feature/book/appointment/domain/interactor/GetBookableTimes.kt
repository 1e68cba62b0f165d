/*
 * Looks up bookable appointment time ranges for the currently selected location. It awaits the
 * selected location, returns a failure result if its site or location id is zero, and otherwise
 * passes the param's session type, date range and staff ids to the session service. A null param
 * throws IllegalArgumentException instead.
 */
package com.weldaza.fma.feature.book.appointment.domain.interactor

import app.booking.params.GetStaffBookableTimeRangesParam
import app.model2.SuspendInvoker
import app.scheduling.BookableTimesResult
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.model.Location
import repository.SessionService

class GetBookableTimes(
    private val appointmentRepository: SessionService,
    private val getSelectedLocation: GetSelectedLocation
) : SuspendInvoker<GetStaffBookableTimeRangesParam, BookableTimesResult> {
    override suspend fun invoke(param: GetStaffBookableTimeRangesParam?): BookableTimesResult {
        return param?.let {
            val fetchedLocation = getSelectedLocation.asSuspending()
            // Either id being zero yields a failure result without any repository call.
            if (fetchedLocation.siteId == 0L || fetchedLocation.locationId.toInt() == 0) {
                BookableTimesResult.BookableTimesFailure("Site and/or location id can not be 0")
            } else {
                appointmentRepository.getSessionAvailability(
                    siteId = fetchedLocation.siteId.toString(),
                    location = Location().apply {
                        id = fetchedLocation.locationId.toInt()
                        name = fetchedLocation.locationName
                    },
                    sessionType = it.sessionType,
                    startDateTime = it.startDateTime,
                    endDateTime = it.endDateTime,
                    staffId = it.staffIds?.toTypedArray() ?: emptyArray()
                )
            }
        } ?: throw IllegalArgumentException("Missing param")
    }
}
