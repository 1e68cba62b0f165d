/*
 * Converts between the remote PromoGroup wrapper and WapPromoGroupEntity in both directions.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.core.data.remote.model.PromosGroup
import com.weldaza.fma.core.domain.WapPromoGroupEntity

/**
 * A missing id or sortOrder becomes 0 and a missing name becomes "".
 */
internal fun PromoGroup.toWapPromoGroupEntity(): WapPromoGroupEntity =
    WapPromoGroupEntity(
        id = promoGroup.id ?: 0,
        name = promoGroup.name ?: "",
        sortOrder = promoGroup.sortOrder ?: 0
    )

/**
 * The third PromosGroup argument is always null, so whatever it held is lost in a round trip.
 */
internal fun WapPromoGroupEntity.toPromoGroup(): PromoGroup =
    PromoGroup(
        promoGroup = PromosGroup(
            id,
            name,
            null,
            sortOrder,
        )
    )
