/*
 * Turns cached promo rows back into promos by delegating to toPromos.
 */
package mapping

import app.mapper2.toPromos
import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.model.Promo

object CachedPromoMapper {
    fun toPromos(cachedPromos: List<CachedPromo>): List<Promo> = cachedPromos.toPromos()
}
