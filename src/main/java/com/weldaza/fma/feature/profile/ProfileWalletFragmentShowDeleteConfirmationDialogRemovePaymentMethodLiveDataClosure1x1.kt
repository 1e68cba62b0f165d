/*
 * Ignores each Boolean it receives, so invoking it does nothing.
 */
package com.weldaza.fma.feature.profile

internal object ProfileWalletFragmentShowDeleteConfirmationDialogRemovePaymentMethodLiveDataClosure1x1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
