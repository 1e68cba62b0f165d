/*
 * Bundles the site id, the inactive and system inclusion flags, and sort pairs for a gender option
 * query.
 */
package app.params2

import com.weldaza.fma.core.domain.GenderOptionSortOrderEntity

data class FindGenderOptionsParam(
    val siteId: Int,
    val includeInactive: Boolean,
    val includeSystem: Boolean,
    val sortOrder: List<Pair<GenderOptionSortOrderEntity, Boolean>>,
)
