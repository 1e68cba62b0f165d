/*
 * One scheduled class as shown on home cards; every field is fixed except the seat reservation,
 * which can be set later.
 */
package app.model2

import com.mindbodyonline.domain.ProgramType
import com.mindbodyonline.pickaspot.domain.SpotReservation

/**
 * spotReservation is the only var, and because it is a constructor property, changing it changes
 * equals and hashCode.
 */
data class HomeClassEntity(
    val classInstanceId: Long,
    val contentFormat: Livestream,
    val programType: ProgramType,
    val bookabilityStatus: WaitlistStatus2,
    val name: String,
    val date: VisitDateTime,
    val durationInMinutes: Int,
    val location: HomeLocationEntity,
    val staff: StaffChoice,
    var spotReservation: SpotReservation? = null,
)
