/*
 * Copies cached promos field by field into Promo, either singly or as a list in the same order.
 */
package app.mapper2

import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.model.Promo

fun CachedPromo.toPromo(): Promo {
    return Promo(
        title = this.title,
        url = this.url,
        link = this.link,
        number = this.number
    )
}
fun List<CachedPromo>.toPromos(): List<Promo> = map { it.toPromo() }
