package com.weldaza.fma.feature.buy

import kotlinx.coroutines.CoroutineScope
import app.model2.WapGlobalSettings2
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads the location data and stores it in [result] for the caller.
 */
internal class AddPaymentCardViewModelGetSyncCardClosure(
    private val result: AtomicReference<WapGlobalSettings2?>,
    private val viewModel: AddPaymentCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Storing in an AtomicReference lets the caller read the value after this block completes.
        result.set(viewModel.getLocationInteractor.fetchLocation())
    }
}
