/*
 * Carries the user, subscriber ids, paging and sort pairs for a passes query; as a plain class it
 * has no generated equals or copy.
 */
package app.params2

import com.weldaza.fma.core.domain.PassesSortOrderEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model2.NumericId

class FindPassesParam(
    val userId: IdentityUserId,
    val subscriberIds: Set<NumericId>,
    val page: Int,
    active: Boolean,
    val pageSize: Int,
    val sortOrder: List<Pair<PassesSortOrderEntity, Boolean>>,
) {
    /**
     * Exposes the constructor's active flag under the name isActive.
     */
    val isActive: Boolean = active

    companion object
}
