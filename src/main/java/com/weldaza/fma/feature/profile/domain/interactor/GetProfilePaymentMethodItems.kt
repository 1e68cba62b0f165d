/*
 * Produces the profile's payment and purchase list as a flow built from two streams that both
 * follow the selected gym. Each stream restarts through flatMapLatest when the gym emits, which
 * cancels the previous inner request. combine waits until both streams have emitted once. After
 * that it re-emits on every change, with payment items always placed before purchase items.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.functional.isZero
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.profile.presentation.ProfileItemState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.mapper2.toPresentation
import mapper.toPurchaseItem
import app.mapper2.withName
import app.model2.PaymentMethod2
import app.model2.UseCase
import params.GetProfilePaymentMethodItemsRequestParam
import params.SubscriberIdParams

/**
 * Builds the payment-method items of the profile screen: the stored payment methods
 * (without accounts whose balance is zero) followed by the purchase history items.
 * When no payment methods are left, a single empty-state item is shown instead; otherwise
 * an "Add card" action is appended when the selected gym allows adding cards.
 */
class GetProfilePaymentMethodItems(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getPaymentMethods: GetPaymentMethodsInteractor,
    private val getPurchaseHistory: GetPurchaseHistory,
) : UseCase<GetProfilePaymentMethodItemsRequestParam, List<ProfileItemState>> {

    override operator fun invoke(params: GetProfilePaymentMethodItemsRequestParam?): Flow<List<ProfileItemState>> {
        // A null parameter throws when the use case is called, before any flow is built, not when
        // the flow is collected.
        if (params == null) {
            throw IllegalArgumentException()
        }
        val paymentMethods = getPaymentMethods(params)
        val purchaseItems = getSelectedGymInfo()
            .flatMapLatest {
                // The gym value is ignored here. It only triggers a reload of purchase history
                // each time the selection emits.
                getPurchaseHistory(params.forceRefresh)
            }
            .map { purchases ->
                purchases.map { it.toPurchaseItem() }
            }

        return combine(paymentMethods, purchaseItems) { paymentMethodItems, purchaseHistoryItems ->
            paymentMethodItems + purchaseHistoryItems
        }
    }

    private fun getPaymentMethods(params: GetProfilePaymentMethodItemsRequestParam): Flow<List<ProfileItemState>> {
        return getSelectedGymInfo().flatMapLatest { selectedGym ->
            val studioName = selectedGym.contactInfo.name
            val canAddCard = selectedGym.settings.enableCCPayments

            // This calls the injected interactor, not this private method of the same name. The
            // gym's siteId is passed as the subscriber id.
            getPaymentMethods.invoke(
                SubscriberIdParams(
                    subscriberId = selectedGym.siteId,
                    forceRefresh = params.forceRefresh,
                )
            ).map { methods ->
                val summaries =
                    methods
                        .filterNot { it is PaymentMethod2.Account && it.balance.isZero }
                        .map { method -> method.withName(studioName).toPresentation() }

                when {
                    // For example, if the only method is an Account with a zero balance, the list
                    // becomes just Empty. No AddCardAction is added, even when card payments are
                    // enabled.
                    summaries.isEmpty() -> listOf(ProfileItemState.Empty)
                    canAddCard -> summaries + ProfileItemState.ActionItem.AddCardAction
                    else -> summaries
                }
            }
        }
    }
}
