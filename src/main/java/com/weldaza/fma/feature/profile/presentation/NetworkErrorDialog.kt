package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.weldaza.properrideshop.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import payments.GetWapLocations

/**
 * A dialog that displays an error message based on network availability.
 *
 * This dialog automatically checks whether the network is available and
 * displays either a network-specific error message or a generic error message.
 * Optionally supports a retry button in addition to the OK button.
 *
 * @property listener The click listener for the dialog buttons.
 * @property withRetry Whether to show a retry button in addition to OK.
 */
@Instrumented
class NetworkErrorDialog constructor(
    private val listener: DialogInterface.OnClickListener? = null,
    private val withRetry: Boolean = false
) : DialogFragment(), TraceFieldInterface {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Connectivity is checked once, when the dialog is built, so the message stays the same if
        // the network changes while it is shown.
        val message = if (!GetWapLocations.isNetworkAvailable(context)) {
            R.string.generic_error_message_network_unavailable
        } else {
            R.string.generic_error_message
        }

        // The builder gets FitnessBmaTheme through this wrapper, so the dialog's look does not
        // depend on the host's theme.
        val dialogBuilder = MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)

        if (withRetry) {
            // Both buttons call the same listener, so it must tell OK from retry by the button id
            // it receives.
            dialogBuilder.setNegativeButton(R.string.retry, listener)
        }

        return dialogBuilder.create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    // Required by TraceFieldInterface; no trace is kept.
    override fun _nr_setTrace(trace: Trace) {
    }
}
