package app.params2

import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity

/**
 * Names the gym, a forceRefresh flag and sort pairs for a service category query.
 */
data class FindServiceCategoriesParam(
    val gymId: Long,
    val forceRefresh: Boolean,
    val sortOrder: List<Pair<ServiceCategorySortOrderEntity, Boolean>>,
)
