/*
 * Builds cancellation parameters from a VisitEntity. Appointment cancellations use the site visit
 * id, while class cancellations pick an id from the waitlist state. ReservationMapper forwards to
 * both extensions.
 */
package app.mapper2

import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus
import params.CancelAppointmentParam
import params.CancelClassParam

/**
 * The numeric siteId is sent as a string.
 */
fun VisitEntity.toReservationRequest(): CancelAppointmentParam {
    return CancelAppointmentParam(
        appointmentId = this.siteVisitId,
        siteId = this.location.siteId.toString()
    )
}

fun VisitEntity.toReservationInfo(): CancelClassParam {
    // Only class visits are accepted. Any other details type throws IllegalStateException before
    // the waitlist is checked.
    val visitDetails = this.details as? VisitDetails.ClassVisit ?: throw IllegalStateException()
    val classDetails = visitDetails.classDetails
    // Idle cancels by siteVisitId. Waitlist cancels by the waitlist entry's own id with isWaitlist
    // set. Any other status throws.
    return when (val waitlistStatus = classDetails.waitlisting) {
        is WaitlistStatus.Idle -> CancelClassParam(
            siteId = this.location.siteId.toString(),
            visitId = this.siteVisitId,
        )
        is WaitlistStatus.Waitlist -> CancelClassParam(
            siteId = this.location.siteId.toString(),
            visitId = waitlistStatus.entity.id,
            isWaitlist = true
        )

        else -> throw IllegalStateException()
    }
}

object ReservationMapper {
    fun toReservationRequest(visitEntity: VisitEntity): CancelAppointmentParam = visitEntity.toReservationRequest()
    fun toReservationInfo(visitEntity: VisitEntity): CancelClassParam = visitEntity.toReservationInfo()
}
