package app.mapper2

import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus
import params.CancelAppointmentParam
import params.CancelClassParam

fun VisitEntity.toReservationRequest(): CancelAppointmentParam {
    return CancelAppointmentParam(
        locationId = this.location.id.toString(),
        siteVisitId = this.siteVisitId
    )
}

fun VisitEntity.toReservationInfo(): CancelClassParam {
    val visitDetails = this.details as? VisitDetails.ClassVisit ?: throw IllegalStateException()
    val classDetails = visitDetails.classDetails
    return when (val waitlistStatus = classDetails.waitlistStatus) {
        is WaitlistStatus.Idle -> CancelClassParam(
            locationId = this.location.id.toString(),
            siteVisitId = this.siteVisitId,
        )
        is WaitlistStatus.Waitlist -> CancelClassParam(
            locationId = this.location.id.toString(),
            siteVisitId = waitlistStatus.entity.visitId,
            waitlistCancellation = true
        )

        else -> throw IllegalStateException()
    }
}
