package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.PaymentMethod2
import app.params2.FindPaymentMethodsParam
import com.weldaza.fma.core.domain.PaymentMethodSortOrderEntity
import kotlinx.coroutines.flow.Flow
import repository.DataSource2
import repository.PaymentMethodService
import subscriber.SubscriberIdParams

class GetPaymentMethodsInteractor(
    private val paymentMethodRepository: PaymentMethodService
) : app.model2.UseCase<SubscriberIdParams, List<PaymentMethod2>> {

    override fun invoke(param: SubscriberIdParams?): Flow<List<PaymentMethod2>> {
        if (param == null) throw IllegalArgumentException("Missing param")
        val params = FindPaymentMethodsParam(
            studioId = param.id.toInt(),
            sort = mapOf(
                PaymentMethodSortOrderEntity.TYPE to true,
                PaymentMethodSortOrderEntity.STUDIO_NAME to false
            )
        )
        val options = param.isForceRefresh.takeIf { it }?.let { DataSource2.NetworkSource }
        return paymentMethodRepository.observePaymentMethods(params, options)
    }

    suspend fun fetchPaymentMethodsOnce(param: SubscriberIdParams): List<PaymentMethod2> {
        val params = FindPaymentMethodsParam(
            studioId = param.id.toInt(),
            sort = mapOf(
                PaymentMethodSortOrderEntity.TYPE to true,
                PaymentMethodSortOrderEntity.STUDIO_NAME to false
            )
        )
        val options = param.isForceRefresh.takeIf { it }?.let { DataSource2.NetworkSource }
        return paymentMethodRepository.getPaymentMethods(params, options)
    }
}
