/*
 * Creates a booking from staff detail arguments, filling the user, location and site from the
 * selected location and the related user. When the booking service returns a loaded state, the gym
 * service's gyms are cleared. Any other state is returned to the caller unchanged.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.ScreenState
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import args.StaffDetailArgs
import repository.GymService
import repository.SessionService

class BookAppointment(
    private val appointmentRepository: SessionService,
    private val getSelectedLocation: GetSelectedLocation,
    private val homeModuleRepo: GymService,
    private val getSelectedRelatedIdentityUserId: GetRelatedUserId,
) : SuspendInvoker<StaffDetailArgs, ScreenState> {

    override suspend operator fun invoke(param: StaffDetailArgs?): ScreenState {
        if (param != null) {
            val profile = getSelectedLocation.asSuspending()
            val userId = getSelectedRelatedIdentityUserId()
            // A location id in the arguments takes precedence over the selected location's id, but
            // the site always comes from the selected location. A missing related user id is sent
            // as an empty value.
            val result =
                appointmentRepository.createBooking(
                    param.sessionTypeId,
                    param.staffId,
                    param.startDateTime,
                    param.endDateTime,
                    param.notes,
                    userId?.value.orEmpty(),
                    param.locationId ?: profile.id.toString(),
                    profile.siteId.toString()
                )
            if (result is ScreenState.LoadedState) {
                homeModuleRepo.clearGyms()
            }
            // A null state from createBooking raises the same missing-params error as a null
            // argument.
            return result ?: throw IllegalArgumentException("Missing params")
        } else throw IllegalArgumentException("Missing params")
    }
}
