package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.Outcome
import app.dialogs.showErrorDialog

/**
 * Handles the result of removing a payment method: shows the error, or removes
 * the item at [itemIndex] from the wallet list on success.
 */
internal class ProfileWalletFragmentShowDeleteConfirmationDialogClosure1x1(
    private val fragment: ProfileWalletFragment,
    private val itemIndex: Int,
) : (Outcome<Boolean>) -> Unit {
    override fun invoke(result: Outcome<Boolean>) = handleDeleteResult(result)

    private fun handleDeleteResult(result: Outcome<Boolean>) {
        // Only Error and Success act; other outcomes leave the list untouched. Success notifies
        // just the row at itemIndex, so adapter data must already exclude it.
        when (result) {
            is Outcome.Error -> fragment.activity.showErrorDialog(result.error)
            is Outcome.Success -> fragment.walletAdapter.notifyItemRemoved(itemIndex)
            else -> {}
        }
    }
}
