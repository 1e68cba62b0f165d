package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.model.Promo

internal fun Promo.toPromoEntity(groupId: String, gymId: String): CachedPromo = CachedPromo(
    promoId = groupId + number,
    gymId = gymId,
    groupId = groupId,
    promoNumber = number,
    title = title,
    imageUrl = url,
    linkUrl = link
)

internal fun List<Promo>.toPromoEntities(groupId: String, gymId: String): List<CachedPromo> {
    return map { promo ->
        promo.toPromoEntity(groupId, gymId)
    }
}
