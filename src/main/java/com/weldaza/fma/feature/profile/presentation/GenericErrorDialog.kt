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

/**
 * A modal dialog that displays a generic error message to the user. Additionally provides a button
 * to allow the user to acknowledge the error.
 */
@Instrumented
class GenericErrorDialog(private val listener: DialogInterface.OnClickListener? = null) : DialogFragment(), TraceFieldInterface {

    /**
     * Without a listener, the OK button only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The context wrapper applies FitnessBmaTheme to the dialog, whatever the host's theme is.
        return MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setMessage(R.string.generic_error_message)
            .setPositiveButton(android.R.string.ok, listener)
            .create()
    }

    override fun onStart() {
        super.onStart()
        
    }

    override fun onStop() {
        super.onStop()
        
    }

    // The dialog keeps no trace of its own.
    override fun _nr_setTrace(trace: Trace?) {}
}
