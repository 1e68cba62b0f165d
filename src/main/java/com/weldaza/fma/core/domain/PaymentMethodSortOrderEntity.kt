/*
 * Sort keys for payment methods: by TYPE or by STUDIO_NAME.
 */
package com.weldaza.fma.core.domain

enum class PaymentMethodSortOrderEntity {
    TYPE, STUDIO_NAME
}
