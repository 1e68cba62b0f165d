/*
 * Creates a cached promo group row from a domain promo group, scoped to a gym.
 */
package app.mapper2

import app.cache.CachedPromoGroup
import com.weldaza.fma.core.domain.WapPromoGroupEntity

/**
 * sortOrder comes from the parameter and not from the entity's own sortOrder, so the caller
 * decides the stored order.
 */
internal fun WapPromoGroupEntity.toWapPromoGroup(gymId: Int, sortOrder: Int): CachedPromoGroup =
    CachedPromoGroup(
        id = id,
        name = name,
        gymId = gymId,
        sortOrder = sortOrder,
    )

object WapPromoGroupMapper2 {
    fun toWapPromoGroup(promoGroup: WapPromoGroupEntity, gymId: Int, sortOrder: Int): CachedPromoGroup = promoGroup.toWapPromoGroup(gymId, sortOrder)
}
