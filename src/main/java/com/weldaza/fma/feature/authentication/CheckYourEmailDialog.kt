/*
 * Shows a dialog with the email passed to newInstance, which is stored under email_key in the
 * fragment arguments, and calls an optional listener when the user closes or cancels it. The
 * listener is kept only in memory, so it is not restored when the fragment is recreated.
 */
package com.weldaza.fma.feature.authentication

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.DialogCheckYourEmailBinding
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class CheckYourEmailDialog : DialogFragment(R.layout.dialog_check_your_email), TraceFieldInterface {
    companion object {
        fun newInstance(email: String) = CheckYourEmailDialog().apply {
            arguments = Bundle().apply {
                putString("email_key", email)
            }
        }
    }

    private var onDismiss: (() -> Unit)? = null

    var trace: Trace? = null

    /**
     * Receives the tracing instance from the New Relic agent instrumentation.
     */
    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    fun setOnDismiss(listener: (() -> Unit)?) {
        this.onDismiss = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogCheckYourEmailBinding.bind(view)) {
            emailText.text = (arguments?.getString("email_key"))
            closeButton.setOnClickListener {
                // The close button calls the listener itself, while onCancel covers back presses
                // and outside touches.
                dismiss()
                onDismiss?.invoke()
            }
        }
    }
}
