package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.functional.DispatcherProvider
import kotlinx.coroutines.withContext
import app.model2.SuspendInvoker

/**
 * Clears locally cached data tied to the selected location; currently the cached payment methods.
 */
class ClearLocationData(
    private val paymentMethodDao: PaymentMethodDao,
    private val dispatchers: DispatcherProvider,
) : SuspendInvoker<Unit, Unit> {
    override suspend operator fun invoke(param: Unit?) {
        // Runs the delete on the io dispatcher whatever the caller's context; param is ignored, so
        // null is accepted.
        withContext(dispatchers.io) {
            paymentMethodDao.deleteAllPaymentMethods()
        }
    }
}
