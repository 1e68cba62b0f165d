/*
 * Clears the stored payment methods and then the stored credit cards. Both calls run inside a
 * single switch to the I/O dispatcher, and the parameter is ignored.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.functional.DispatcherProvider
import app.model2.SuspendInvoker
import kotlinx.coroutines.withContext
import repository.CreditCardService
import repository.PaymentMethodService

class PurgePaymentMethods(
    private val paymentMethodRepository: PaymentMethodService,
    private val clientCreditCardRepository: CreditCardService,
    private val dispatchers: DispatcherProvider
) : SuspendInvoker<Unit, Unit> {

    override suspend fun invoke(param: Unit?) = withContext(dispatchers.ioDispatcher) {
        // The calls run in order. If clearing the payment methods throws, the credit cards are not
        // cleared and the exception reaches the caller.
        paymentMethodRepository.clearPaymentMethods()
        clientCreditCardRepository.clearCreditCards()
    }
}
