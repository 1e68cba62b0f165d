package params

import com.weldaza.fma.feature.profile.domain.VisitEntityDirection

data class GetVisitsParam(
    val pageSize: Int,
    val page: Int = 1,
    val includeWaitlist: Boolean = true,
    val includeEnrollments: Boolean = true,
    val includeAppointments: Boolean = true,
    val includeClasses: Boolean = true,
    val direction: VisitEntityDirection = VisitEntityDirection.ALL,
)
