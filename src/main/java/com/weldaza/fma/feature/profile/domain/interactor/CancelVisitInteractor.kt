/*
 * Cancels a visit by its program type, with class and enrollment visits mapped to reservation info
 * for the class canceller, and appointments mapped to a reservation request for the appointment
 * canceller. The returned flow comes straight from the chosen canceller.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper2.ReservationMapper
import app.model2.VisitEntity
import com.mindbodyonline.domain.ProgramType
import kotlinx.coroutines.flow.Flow

class CancelVisitInteractor(
    private val cancelClass: CancelClass,
    private val cancelAppointment: CancelAppointmentFlow
) : app.model2.UseCase<VisitEntity, Boolean> {

    private fun cancelAppointmentVisit(visitEntity: VisitEntity) =
        cancelAppointment(ReservationMapper.toReservationRequest(visitEntity))

    private fun cancelClassVisit(visitEntity: VisitEntity) =
        cancelClass(ReservationMapper.toReservationInfo(visitEntity))

    override fun invoke(param: VisitEntity?): Flow<Boolean> {
        // A null visit is rejected before any dispatch happens.
        if (param == null) throw IllegalArgumentException()
        return when (param.programType) {
            ProgramType.CLASS,
            ProgramType.ENROLLMENT -> cancelClassVisit(param)
            ProgramType.APPOINTMENT -> cancelAppointmentVisit(param)

            // CancelVisitInteractor only cancels class and appointment visits
            else -> throw NotImplementedError()
        }
    }
}
