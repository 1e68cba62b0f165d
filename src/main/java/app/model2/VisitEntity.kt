/*
 * Holds one visit with its timing, location, staff and type-specific details. ratingState is the
 * only mutable property, so it can change after construction.
 */
package app.model2

import com.mindbodyonline.domain.ProgramType
import com.weldaza.fma.feature.profile.presentation.VisitReviewState

data class VisitEntity(
    val programType: ProgramType,
    val name: String,
    val description: String,
    val siteVisitId: Long,
    val dateTime: VisitDateTime,
    val location: LocationEntity,
    val staffState: StaffChoice,
    val maskStaff: Boolean,
    val details: VisitDetails,
    var ratingState: VisitReviewState,
)
