/*
 * Loads a site's payment methods, either as an observable flow or as a one-shot suspend call. Both
 * paths build the same request: the site id comes from the subscriber parameter, and the sort
 * order is type, then studio name. A forced refresh selects the network source, and otherwise
 * caching options are used.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.PaymentMethod2
import app.params2.FindPaymentMethodsParam
import com.weldaza.fma.core.domain.PaymentMethodSortOrderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import repository.DataSource
import repository.PaymentMethodService
import params.SubscriberIdParams

class GetPaymentMethodsInteractor(
    private val paymentMethodRepository: PaymentMethodService
) : app.model2.UseCase<SubscriberIdParams, List<PaymentMethod2>> {

    override fun invoke(param: SubscriberIdParams?): Flow<List<PaymentMethod2>> {
        if (param == null) throw IllegalArgumentException("Missing param")
        val params = FindPaymentMethodsParam(
            siteId = param.id.toInt(),
            sortOrder = listOf(
                PaymentMethodSortOrderEntity.TYPE to true,
                PaymentMethodSortOrderEntity.STUDIO_NAME to false
            )
        )
        val options = if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        // A null flow from the repository becomes an empty flow, so collectors complete without
        // receiving values.
        return paymentMethodRepository.observePaymentMethods(params, options) ?: emptyFlow()
    }

    /**
     * Unlike invoke, this takes a non-null parameter and returns the repository's list directly
     * instead of a flow.
     */
    suspend fun fetchPaymentMethodsOnce(param: SubscriberIdParams): List<PaymentMethod2> {
        val params = FindPaymentMethodsParam(
            siteId = param.id.toInt(),
            sortOrder = listOf(
                PaymentMethodSortOrderEntity.TYPE to true,
                PaymentMethodSortOrderEntity.STUDIO_NAME to false
            )
        )
        val options = if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        return paymentMethodRepository.getPaymentMethods(params, options)
    }
}
