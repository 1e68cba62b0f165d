package app.common

import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus

/**
 * `true` if the class visit is in the waitlist, `false` otherwise.
 */
fun VisitEntity.isSubscribed(): Boolean = when (val details = details) {
    is VisitDetails.ClassVisit -> details.classDetails.waitlisting is WaitlistStatus.Waitlist
    else -> throw IllegalStateException()
}
