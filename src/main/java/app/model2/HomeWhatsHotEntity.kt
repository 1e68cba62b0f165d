/*
 * Holds a promo group together with one promo named firstPromo.
 */
package app.model2

import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.model.Promo

data class HomeWhatsHotEntity(
	val promoGroup: WapPromoGroupEntity,
	val firstPromo: Promo,
)
