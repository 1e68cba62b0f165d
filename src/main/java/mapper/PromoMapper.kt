package mapper

import com.weldaza.fma.model.Promo

object PromoMapper {
    /** The promos the backend sent, in their display order. */
    fun toDomainList(promos: List<Promo>): List<Promo> = promos.sortedBy { it.number }
}
