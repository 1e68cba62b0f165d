/*
 * Copies a cached promo group's id, name and sortOrder into WapPromoGroupEntity. GymInfoMapper
 * applies it to each promo group.
 */
package app.mapper2

import app.cache.CachedPromoGroup
import com.weldaza.fma.core.domain.WapPromoGroupEntity

fun CachedPromoGroup.toWapPromoGroupEntity(): WapPromoGroupEntity {
    return WapPromoGroupEntity(
        id = id,
        name = this.name,
        sortOrder = sortOrder
    )
}
