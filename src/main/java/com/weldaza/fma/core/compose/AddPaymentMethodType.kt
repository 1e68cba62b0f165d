/*
 * Maps each kind of payment method the user can add to an icon and to title and subtitle string
 * resources. Each mapping is an exhaustive when, so a new constant will not compile until all
 * three mappings cover it.
 */
package com.weldaza.fma.core.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.properrideshop.R

/** Kinds of payment method the user can add to the wallet. */
enum class AddPaymentMethodType {
    CC,
    IDEAL;

    @DrawableRes
    fun iconRes(): Int = when (this) {
        CC -> R.drawable.ic_credit_card_generic
        IDEAL -> R.drawable.ic_ideal
    }

    @StringRes
    fun titleRes(): Int = when (this) {
        CC -> R.string.add_payment_method_credit_card_title
        IDEAL -> R.string.add_payment_method_ideal_title
    }

    @StringRes
    fun subtitleRes(): Int = when (this) {
        CC -> R.string.add_payment_method_credit_card_subtitle
        IDEAL -> R.string.add_payment_method_ideal_subtitle
    }
}
