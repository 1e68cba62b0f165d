/*
 * Turns promos into cached promo rows tagged with the given group and gym ids.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.model.Promo

/**
 * The row id joins groupId and number with no separator: group "g" and number 3 give "g3".
 */
internal fun Promo.toPromoEntity(groupId: String, gymId: String): CachedPromo = CachedPromo(
    id = groupId + number,
    gymId = gymId,
    groupId = groupId,
    number = number,
    title = title,
    url = url,
    link = link
)

internal fun List<Promo>.toPromoEntities(groupId: String, gymId: String): List<CachedPromo> {
    return map { promo ->
        promo.toPromoEntity(groupId, gymId)
    }
}
