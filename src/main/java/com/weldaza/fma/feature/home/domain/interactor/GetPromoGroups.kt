/*
 * Waits for the selected gym's info and returns its promo groups ordered by ascending sortOrder
 * through PromoGroupComparator.
 */
package com.weldaza.fma.feature.home.domain.interactor

import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import app.model2.SuspendInvoker

class GetPromoGroups(
    private val getSelectedGymInfo: GetSelectedGymInfo,
) : SuspendInvoker<Unit, List<WapPromoGroupEntity>> {

    override suspend fun invoke(param: Unit?): List<WapPromoGroupEntity> {
        return getSelectedGymInfo.asSuspending().promos.sortedWith(PromoGroupComparator())
    }
}
