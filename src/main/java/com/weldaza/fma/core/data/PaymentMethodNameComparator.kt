package com.weldaza.fma.core.data

import app.mapper3.toAccountBalanceEntity
import app.model2.PaymentMethod2
import comparison.ComparatorUtils

// Orders payment methods by their cache entity's type, nulls allowed.
class PaymentMethodNameComparator: Comparator<PaymentMethod2> {
    /**
     * Compares by entity type despite the class name; null order is left to compareNullable.
     */
    override fun compare(first: PaymentMethod2, second: PaymentMethod2): Int =
        ComparatorUtils.compareNullable(
            first.toAccountBalanceEntity()?.type,
            second.toAccountBalanceEntity()?.type
        )
}
