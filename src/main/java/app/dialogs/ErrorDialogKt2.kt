/*
 * Shows one error dialog per kind of error: a NoNetworkException selects the network dialog, and
 * any other error or null selects the generic one. Each is kept under its own tag, so repeat calls
 * reuse it.
 */
package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog

fun FragmentActivity?.showErrorDialog(error: Throwable?) {
    // Flushing pending transactions lets the tag lookup see a dialog shown just before, so it is
    // not shown twice.
    this?.supportFragmentManager?.executePendingTransactions()

    val(tag, dialog) = if (error is NoNetworkException) {
        "NETWORK_ERROR_DIALOG_TAG" to (
            this?.supportFragmentManager?.findFragmentByTag(
                "NETWORK_ERROR_DIALOG_TAG"
            ) as DialogFragment?
                ?: NetworkErrorDialog()
            )
    } else {
        "GENERIC_ERROR_DIALOG_TAG" to (
            this?.supportFragmentManager?.findFragmentByTag(
                "GENERIC_ERROR_DIALOG_TAG"
            ) as DialogFragment?
                ?: GenericErrorDialog()
            )
    }

    if (!dialog.isAdded) {
        this?.supportFragmentManager?.let { dialog.show(it, tag) }
    }
}
