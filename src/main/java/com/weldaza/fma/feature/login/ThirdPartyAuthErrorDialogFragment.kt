/*
 * Shows a themed error dialog after a failed third-party sign-in, with a title and message taken
 * from its navigation arguments. The dialog offers two buttons. Retry navigates to the route
 * stored in those arguments, and cancel leaves the third-party auth screen.
 */
package com.weldaza.fma.feature.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.properrideshop.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ThirdPartyAuthErrorDialogFragment : DialogFragment() {

    val args: ThirdPartyAuthErrorDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), com.weldaza.properrideshop.R.style.FitnessBmaTheme)
        )
            .setMessage(args.dialogMessage)
            .setTitle(args.dialogTitle)
            .setPositiveButton(com.weldaza.properrideshop.R.string.try_again) { _, _ ->
                navigateToRetry()
            }
            .setNegativeButton(com.weldaza.properrideshop.R.string.cancel_button) { _, _ ->
                popBackToThirdPartyAuth()
            }.create()

    private fun navigateToRetry() {
        // RetryAuthArgs.from turns the stored retry argument into the route and the arguments
        // handed to the retry action.
        val retryArgs = RetryAuthArgs.from(args.retryArgs)
        findNavController().navigate(
            ThirdPartyAuthErrorDialogFragmentDirections.retry(
                action = retryArgs.route,
                args = retryArgs.routeArgs,
            )
        )
    }

    // Pops the back stack up to and including the third-party auth screen.
    private fun popBackToThirdPartyAuth(): Boolean {
        val fragmentId = R.id.thirdPartyAuthFragment
        // Returns false and pops nothing when thirdPartyAuthFragment is not on the back stack; the
        // cancel handler ignores the result.
        return findNavController().popBackStack(fragmentId, true)
    }
}
