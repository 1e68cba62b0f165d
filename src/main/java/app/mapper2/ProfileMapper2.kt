/*
 * Profile helpers that set a studio name on certain payment methods and wrap a payment method as
 * profile item state.
 */
package app.mapper2

import app.model2.PaymentMethod2
import com.weldaza.fma.feature.profile.presentation.ProfileItemState

/**
 * Only Account and SubscriberCreditCard get the new studio name, through a copy. All other kinds
 * are returned unchanged.
 */
internal fun PaymentMethod2.withName(name: String): PaymentMethod2 = when (this) {
    is PaymentMethod2.Account -> copy(studioName = name)
    is PaymentMethod2.SubscriberCreditCard -> copy(studioName = name)
    else -> this
}

internal fun PaymentMethod2.toPresentation(): ProfileItemState =
    ProfileItemState.PaymentMethodState(this)
