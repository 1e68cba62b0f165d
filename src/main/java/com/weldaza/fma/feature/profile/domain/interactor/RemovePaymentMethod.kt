/*
 * Deletes a payment method by its id at the selected location's site and returns the repository's
 * Boolean result.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import repository.PaymentMethodService

/**
 * Removes the stored payment method with the given unique id from the selected studio.
 */
class RemovePaymentMethod(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val repository: PaymentMethodService,
) : SuspendInvoker<String, Boolean> {
    override suspend operator fun invoke(param: String?): Boolean {
        // A null id is rejected by throwing, not by returning false.
        if (param == null) throw IllegalArgumentException()
        // The repository takes the site id as an Int, so the Long value is narrowed here.
        val siteId = getSelectedLocationSubscriberId.asSuspending().toLong().toInt()
        return repository.deletePaymentMethod(param, siteId)
    }
}
