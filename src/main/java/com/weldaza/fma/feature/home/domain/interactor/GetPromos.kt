/*
 * Fetches the promos of one business group for the currently selected gym and returns them ordered
 * by ascending number.
 */
package com.weldaza.fma.feature.home.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymId
import com.weldaza.fma.model.Promo
import app.model2.SuspendInvoker
import repository.PromoService
import request.PromoRequest

class GetPromos(
    private val getSelectedGymId: GetSelectedGymId,
    private val promoRepository: PromoService,
) : SuspendInvoker<PromoRequest, List<Promo>> {

    override suspend fun invoke(param: PromoRequest?): List<Promo> {
        // A null request fails fast rather than querying without a group id.
        val promoRequest = param ?: throw IllegalArgumentException("Missing param")
        val businessGroupId = promoRequest.id
        // Converted to a string because the service takes the gym id as text.
        val gymId = getSelectedGymId.current().toString()
        return promoRepository.getPromos(businessGroupId, gymId).sortedWith(PromoComparator())
    }

    /**
     * Same result as invoke, but the request type is non-null.
     */
    suspend fun loadPromos(request: PromoRequest): List<Promo> = invoke(request)
}
