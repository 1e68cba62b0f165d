/*
 * Orders promo groups by ascending sortOrder. Groups with equal values compare as zero, so the
 * stable sortedWith keeps their incoming order.
 */
package com.weldaza.fma.feature.home.domain.interactor

import com.weldaza.fma.core.domain.WapPromoGroupEntity

class PromoGroupComparator : Comparator<WapPromoGroupEntity> {

    override fun compare(o1: WapPromoGroupEntity, o2: WapPromoGroupEntity): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
