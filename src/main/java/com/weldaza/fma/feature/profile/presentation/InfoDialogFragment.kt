/*
 * Shows a themed Material alert dialog whose message comes from navigation arguments. Its single
 * OK button has no listener, so tapping it only dismisses the dialog. The dialog is built in
 * onCreateDialog, and the empty onStart and onStop overrides only call through to DialogFragment.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.weldaza.properrideshop.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class InfoDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * navArgs reads the fragment's arguments lazily, so args should be touched only once the
     * fragment has its arguments, as in onCreateDialog.
     */
    private val args: InfoDialogFragmentArgs by navArgs<InfoDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setMessage(args.message)
            .setPositiveButton(android.R.string.ok, null)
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
