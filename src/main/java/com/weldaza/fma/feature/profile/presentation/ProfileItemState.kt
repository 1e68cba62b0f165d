/*
 * Sealed set of profile row states: a labelled action, an empty placeholder, a purchase with name,
 * date and price, or a saved payment method.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.properrideshop.R
import java.math.BigDecimal
import java.util.Date

sealed class ProfileItemState {

    /**
     * actionText is an Android string resource id, not display text, so it must be resolved before
     * showing.
     */
    sealed class ActionItem(val actionText: Int) : ProfileItemState() {
        object AddCardAction : ActionItem(R.string.add_a_card_button_text)
    }

    object Empty : ProfileItemState()

    data class Purchase(
        val name: String,
        val date: Date,
        val price: BigDecimal
    ) : ProfileItemState()

    data class PaymentMethodState(
        val paymentMethodEntity: model.PaymentMethod2
    ) : ProfileItemState()
}
