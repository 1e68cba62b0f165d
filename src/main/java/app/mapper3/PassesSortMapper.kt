/*
 * Builds the cache query for a user's passes. The active filter and paging values pass through
 * unchanged, and each sort entry becomes a string key with its direction.
 */
package app.mapper3

import app.cache.params.FindPassesCacheParam
import com.weldaza.fma.core.domain.PassesSortOrderEntity
import app.params2.FindPassesParam

/**
 * userId is passed as its raw value. An empty sort list gives an empty one.
 */
internal fun FindPassesParam.toPassesSortState(): FindPassesCacheParam = FindPassesCacheParam(
    userId = this.userId.value,
    isActive = this.isActive,
    page = this.page,
    pageSize = this.pageSize,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toPassesSortPair(isAscending) }
)

internal fun PassesSortOrderEntity.toPassesSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    PassesSortOrderEntity.ID -> "id" to isAscending
    PassesSortOrderEntity.EXPIRATION_DATE -> "expiration_date" to isAscending
    PassesSortOrderEntity.PAYMENT_DATE -> "payment_date" to isAscending
    // The STATUS order is keyed by "is_active".
    PassesSortOrderEntity.STATUS -> "is_active" to isAscending
}

/**
 * The object exposes the same conversion as a plain function.
 */
object PassesSortMapper {
    fun toPassesSortState(param: FindPassesParam): FindPassesCacheParam = param.toPassesSortState()
}
