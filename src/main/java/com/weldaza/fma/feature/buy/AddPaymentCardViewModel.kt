/*
 * Adds a payment card for the selected user through the billing-info service and reloads the
 * payment methods the app keeps. uploadCard returns a LiveData whose builder is a closure holding
 * the subscriber flag, this view model and the request. Both upload methods go through storeCard,
 * which keeps the last request with its stored result, so posting an equal request again reuses
 * that result instead of calling the service. uploadToSubscriber, syncClientCreditCard and
 * uploadToPosService turn any exception into a failed Result2; fetchConnectPayments and
 * refreshPaymentMethods let exceptions propagate.
 */
package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.buy.data.BillingInfoService
import com.weldaza.fma.feature.buy.data.StoredBillingInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetPaymentMethodsInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import params.ClientCardRequest

/**
 * Stores a new card for the selected user and refreshes the payment methods shown in the app.
 */
class AddPaymentCardViewModel(
    private val purgePaymentMethods: PurgePaymentMethods,
    locationInteractor: LocationInteractor,
    internal val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    internal val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    internal val getSubscriberCreditCard: GetSubscriberCreditCard,
    internal val getPaymentMethodsInteractor: GetPaymentMethodsInteractor,
    private val billingInfoService: BillingInfoService,
) : ViewModel() {

    /**
     * Exposes the constructor's location interactor under this name, because the parameter itself
     * is not a property.
     */
    internal val getLocationInteractor: LocationInteractor = locationInteractor

    /**
     * Last request sent by storeCard, paired with what the service returned. It is null until the
     * first successful store, and a new request that isn't == to it replaces it.
     */
    private var uploadedCard: Pair<ConnectCreditCardPaymentAddRequest, StoredBillingInfo>? = null

    /**
     * The closure runs in the LiveData builder's scope once the LiveData becomes active.
     */
    fun uploadCard(newCC: ConnectCreditCardPaymentAddRequest, uploadToSubscriber: Boolean): LiveData<Result2<PaymentMethod>> =
        liveData(block = AddPaymentCardViewModelUploadCardClosure(uploadToSubscriber, this, newCC))

    /**
     * Stores the card for the selected user, the subscriber client of the studio.
     */
    internal suspend fun uploadToSubscriber(newCC: ConnectCreditCardPaymentAddRequest): Result2<ClientCreditCard> =
        try {
            // May return the remembered result of an equal earlier request instead of calling the
            // service.
            val stored = storeCard(newCC)
            // Card type and last four come from the service's answer. Holder name, expiry and
            // postal code come from the request, with month and year turned into text.
            Result2.success(
                ClientCreditCard(
                    cardType = stored.cardType,
                    lastFour = stored.lastFour,
                    cardHolder = newCC.cardHolder,
                    expMonth = newCC.expirationMonth.toString(),
                    expYear = newCC.expirationYear.toString(),
                    postalCode = newCC.postalCode,
                )
            )
        } catch (error: Exception) {
            Result2.failure(error)
        }

    /**
     * Reloads the subscriber client's card so the cached card matches the uploaded [card].
     */
    internal suspend fun syncClientCreditCard(card: ClientCreditCard): Result2<ClientCreditCard> =
        try {
            // With no client id the reload is skipped.
            val clientId = getSelectedSubscriberClientId()
            val synced = clientId?.let { getSubscriberCreditCard.execute(ClientCardRequest(it, true)) }
            // Falls back to the passed card whenever synced is null, as it is when there is no
            // client id.
            Result2.success(synced ?: card)
        } catch (error: Exception) {
            Result2.failure(error)
        }

    /**
     * Stores the card as a payment method for purchases, unless the same card was just stored.
     */
    internal suspend fun uploadToPosService(newCC: ConnectCreditCardPaymentAddRequest): Result2<PaymentMethod> =
        try {
            // toPaymentMethod uses the stored id as both the payment method id and the
            // billing-info item id.
            Result2.success(storeCard(newCC).toPaymentMethod())
        } catch (error: Exception) {
            Result2.failure(error)
        }

    /**
     * Lists every card the service holds for the selected user as payment methods, in the order
     * the service returns them.
     */
    internal suspend fun fetchConnectPayments(): Array<PaymentMethod> {
        // requireNotNull throws IllegalArgumentException when no user identity is selected, and
        // nothing here catches it.
        val userId = requireNotNull(getSelectedUserIdentityInfo()).id.value
        return billingInfoService.getBillingInfo(userId).map { it.toPaymentMethod() }.toTypedArray()
    }

    /**
     * Drops the cached payment methods and loads them again with the subscriber client's card.
     */
    internal suspend fun refreshPaymentMethods() {
        // The purge finishes before either reload starts.
        purgePaymentMethods(Unit)
        // coroutineScope returns only after both children finish. A failure in one cancels the
        // other and is rethrown to the caller.
        coroutineScope {
            // Both closures run concurrently, and each is given the child CoroutineScope as its
            // argument.
            val paymentMethods = async { AddPaymentCardViewModelRefreshPaymentMethodsConnectPaymentsRefreshClosure2x1(this@AddPaymentCardViewModel)(this) }
            val subscriberCard = async { AddPaymentCardViewModelRefreshPaymentMethodsSubscriberCardRefreshClosure2x1(this@AddPaymentCardViewModel)(this) }
            paymentMethods.await()
            subscriberCard.await()
        }
    }

    /**
     * Returns the remembered result when newCC equals the last stored request. Otherwise it posts
     * the request and remembers the pair. Because also runs only after addBillingInfo returns, a
     * failed post remembers nothing.
     */
    private suspend fun storeCard(newCC: ConnectCreditCardPaymentAddRequest): StoredBillingInfo {
        uploadedCard?.takeIf { it.first == newCC }?.let { return it.second }
        val userId = requireNotNull(getSelectedUserIdentityInfo()).id.value
        return billingInfoService.addBillingInfo(userId, newCC).also { uploadedCard = newCC to it }
    }

    /**
     * The billing-info id fills both id and billingInfoItemId; the latter is set after
     * construction.
     */
    private fun StoredBillingInfo.toPaymentMethod(): PaymentMethod =
        PaymentMethod(id = id, type = PaymentMethod.TYPE_CREDIT_CARD, cardType = cardType, cardLastFour = lastFour)
            .also { it.billingInfoItemId = id }
}
