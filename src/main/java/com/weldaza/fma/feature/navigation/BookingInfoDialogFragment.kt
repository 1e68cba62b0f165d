/*
 * Builds a Material alert dialog from its arguments. Each button posts a fragment result to the
 * parent fragment manager under the request key, with `RESULT_ACTION` set to the button's
 * constant. The negative button exists only when negative text was given. Closing the dialog any
 * other way sends no result.
 */
package com.weldaza.fma.feature.navigation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.properrideshop.R

/**
 * Info dialog of [BookingDialogs.showInfoDialog]; its answer is sent as a fragment result under the request key,
 * with [RESULT_ACTION] set to [ACTION_POSITIVE] or [ACTION_NEGATIVE].
 */
class BookingInfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing key becomes "", so results still go out, but only to a listener registered for
        // "".
        val requestKey = args.getString(ARG_REQUEST_KEY).orEmpty()
        // The dialog is themed with `FitnessBmaTheme` whatever the host's theme is. A null
        // positive text falls back to the platform's OK string.
        return MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE) ?: getString(android.R.string.ok)) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(RESULT_ACTION to ACTION_POSITIVE))
            }
            .apply {
                // Without this argument the dialog has only a positive button.
                args.getString(ARG_NEGATIVE)?.let { negative ->
                    setNegativeButton(negative) { _, _ ->
                        parentFragmentManager.setFragmentResult(requestKey, bundleOf(RESULT_ACTION to ACTION_NEGATIVE))
                    }
                }
            }
            .create()
    }

    /**
     * `BookingDialogs.showInfoDialog` writes these argument keys, and result listeners compare
     * `RESULT_ACTION` against the two action constants.
     */
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_POSITIVE = "positiveButtonText"
        const val ARG_NEGATIVE = "negativeButtonText"
        const val ARG_REQUEST_KEY = "requestKey"
        const val RESULT_ACTION = "book.info.dialog.result.action"
        const val ACTION_POSITIVE = 3
        const val ACTION_NEGATIVE = 2
    }
}
