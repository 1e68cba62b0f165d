/*
 * Builds a purchase-success dialog fragment but does not show it; the caller shows it, normally
 * under the same `tag`. Product and first names travel in the fragment's arguments, which survive
 * recreation. The dismiss callback is a plain field.
 */
package com.weldaza.fma.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.weldaza.properrideshop.R

object DialogFactory {

    /**
     * Argument keys shared between `createDialog` and `PurchaseSuccessDialog.onCreateDialog`.
     */
    private const val ARG_PRODUCT_NAME = "DialogFactory.ARG_PRODUCT_NAME"
    private const val ARG_FIRST_NAME = "DialogFactory.ARG_FIRST_NAME"

    /**
     * Dialog confirming a completed purchase of [productName] (for [firstName], when buying for someone
     * else). An earlier dialog shown under [tag] is dismissed first; [onDismiss] runs when it closes.
     */
    @JvmStatic
    fun createDialog(
        context: Context,
        fragmentManager: FragmentManager,
        tag: String,
        onDismiss: (() -> Unit)?,
        productName: String?,
        firstName: String?
    ): DialogFragment {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        // `onDismiss` is set on the instance rather than in the arguments. After the system
        // recreates the fragment, it is null and no callback runs.
        return PurchaseSuccessDialog().apply {
            arguments = Bundle().apply {
                // A null product name is replaced by the default item string when the arguments
                // are written.
                putString(ARG_PRODUCT_NAME, productName ?: context.getString(R.string.purchase_success_default_item))
                putString(ARG_FIRST_NAME, firstName)
            }
            this.onDismiss = onDismiss
        }
    }

    class PurchaseSuccessDialog : DialogFragment() {

        var onDismiss: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val productName = requireArguments().getString(ARG_PRODUCT_NAME).orEmpty()
            val firstName = requireArguments().getString(ARG_FIRST_NAME)
            // A null or blank first name selects the message without a name.
            val message = if (firstName.isNullOrBlank()) {
                getString(R.string.purchase_success_message, productName)
            } else {
                getString(R.string.purchase_success_message_for_user, productName, firstName)
            }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_success_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> dismiss() }
                .create()
        }

        /**
         * `super` runs first, so the fragment is already dismissed when the callback fires.
         */
        override fun onDismiss(dialog: android.content.DialogInterface) {
            super.onDismiss(dialog)
            onDismiss?.invoke()
        }
    }
}
