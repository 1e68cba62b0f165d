/*
 * Describes a paged visits query: only pageSize is required, page starts at 1, every include flag
 * defaults to true and direction to ALL.
 */
package params

import com.weldaza.fma.feature.profile.domain.VisitEntityDirection

data class GetVisitsParam(
    val pageSize: Int,
    val page: Int = 1,
    val isIncludeWaitlist: Boolean = true,
    val isIncludeEnrollments: Boolean = true,
    val isIncludeAppointments: Boolean = true,
    val isIncludeClasses: Boolean = true,
    val direction: VisitEntityDirection = VisitEntityDirection.ALL,
)
