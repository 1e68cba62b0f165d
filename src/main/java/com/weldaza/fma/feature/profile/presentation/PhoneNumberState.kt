/*
 * Tells whether a phone number is available, keeping the raw number apart from its formatted
 * display text.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class PhoneNumberState {
    data class PhoneNumberAvailable(
        val rawPhoneNumber: String,
        val displayPhoneNumber: String,
    ) : PhoneNumberState()

    object PhoneNumberUnavailable : PhoneNumberState()
}
