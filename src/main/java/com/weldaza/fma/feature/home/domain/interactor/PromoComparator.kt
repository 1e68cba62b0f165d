/*
 * Orders promos by ascending number; GetPromos uses it to sort the service results.
 */
package com.weldaza.fma.feature.home.domain.interactor

import com.weldaza.fma.model.Promo

class PromoComparator : Comparator<Promo> {
    override fun compare(o1: Promo, o2: Promo): Int {
        return compareValues(o1.number, o2.number)
    }
}
