/*
 * Payment status constants; ordinals follow declaration order, with UNKNOWN last at 4.
 */
package com.weldaza.fma.core.domain

enum class ClassPaymentStatusType {
    HAS_PAYMENT_METHOD, FREE, UNPAID, REQUIRES_PAYMENT, UNKNOWN
}
