/*
 * Models the add-payment step as hidden, waiting on fields (carrying the result of the
 * profile-creation check), or complete.
 */
package com.weldaza.fma.feature.profile.presentation

import app.profile.AllowCreateSubscriberClientProfileResult

sealed class AddPaymentState {
    object AddPaymentHidden: AddPaymentState()
    data class AddPaymentRequiresFields(val canCreateProfile: AllowCreateSubscriberClientProfileResult): AddPaymentState()
    object AddPaymentComplete: AddPaymentState()
}
