package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveDataScope
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.model.ClientCreditCard
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import logging.Logger

/**
 * Upload new credit card. When [uploadToSubscriber] is set, the card is first uploaded to the
 * subscriber. If that upload fails, the error is ignored and the card is uploaded to POS payment.
 * Any other error is emitted.
 */
internal class AddPaymentCardViewModelUploadCardClosure(
    private val uploadToSubscriber: Boolean,
    private val model: AddPaymentCardViewModel,
    private val newCC: ConnectCreditCardPaymentAddRequest
) : suspend (LiveDataScope<Result2<PaymentMethod>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<PaymentMethod>>) {
        try {
            // Every branch ends in uploadToPosService, so the emitted value is always the POS
            // result; subscriber and sync outcomes only choose the path.
            val result: Result2<PaymentMethod> = if (uploadToSubscriber) {
                when (val subscriberResult = model.uploadToSubscriber(newCC)) {
                    is Result2.Failure -> model.uploadToPosService(newCC)
                    is Result2.Success -> {
                        val card: ClientCreditCard = subscriberResult.value
                        // Both outcomes continue with the POS upload
                        when (model.syncClientCreditCard(card)) {
                            is Result2.Failure -> model.uploadToPosService(newCC)
                            is Result2.Success -> model.uploadToPosService(newCC)
                        }
                    }
                }
            } else {
                model.uploadToPosService(newCC)
            }
            // A failed refresh is only logged, so it never replaces the upload result emitted
            // below.
            runCatching {
                model.refreshPaymentMethods()
            }.onFailure {
                Logger.tag("AddPaymentCardViewModel").error(it, "refreshPaymentMethods() failed")
            }
            scope.emit(result)
        } catch (throwable: Throwable) {
            Logger.tag("AddPaymentCardViewModel").error(throwable, "uploadConnectCard() failed")
            // A throw from any upload step becomes a failure value instead of escaping the scope.
            scope.emit(Result2.failure(throwable))
        }
    }
}
