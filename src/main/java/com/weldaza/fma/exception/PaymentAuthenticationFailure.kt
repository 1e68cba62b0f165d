package com.weldaza.fma.exception

/**
 * Payment authentication failure carrying the [authenticationRedirectUrl], if any.
 */
data class PaymentAuthenticationFailure(
    val authenticationRedirectUrl: String? = null,
) : Exception()
