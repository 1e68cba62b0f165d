/*
 * Runs a third-party sign-in behind a centred spinner and reacts to each auth state published by
 * `ThirdPartyAuthViewModel`. The Idle state starts the login with the provider from the arguments
 * and the activity's result registry. Success finishes the host activity with `RESULT_OK`, and
 * Cancelled pops this fragment. An error opens the error dialog with a `RetryAuthArgs` that
 * navigates back here with the same provider and title. The provider argument is required, while
 * the title is optional and only replaces the activity title.
 */
package com.weldaza.fma.feature.login

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import auth3.ThirdPartyAuthState
import com.mindbodyonline.connect.utils.OpenIdProvider
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Signs in with a third-party identity provider (Apple, Google, Facebook) through the identity
 * server's sign-in page, showing progress until the token is stored.
 *
 * Arguments: `openIdProvider` ([OpenIdProvider]) and `title`.
 */
class ThirdPartyAuthFragment : Fragment() {

    private val viewModel: ThirdPartyAuthViewModel by viewModel()

    /**
     * Read from the arguments on every access. API 33 and above use the typed `getSerializable`,
     * and older levels cast the untyped result. `requireArguments` throws if there are no
     * arguments, and `requireNotNull` throws `IllegalArgumentException` if the provider key is
     * absent.
     */
    private val openIdProvider: OpenIdProvider
        get() {
            val arguments = requireArguments()
            val provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(ARG_OPEN_ID_PROVIDER, OpenIdProvider::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable(ARG_OPEN_ID_PROVIDER) as OpenIdProvider?
            }
            return requireNotNull(provider) { "Required argument \"$ARG_OPEN_ID_PROVIDER\" is missing" }
        }

    /**
     * Null when there are no arguments or no title key, in which case the activity title is left
     * unchanged.
     */
    private val title: String?
        get() = arguments?.getString(ARG_TITLE)

    /**
     * The whole view is built in code: a `FrameLayout` holding one indeterminate `ProgressBar`
     * centred at wrap-content size, visible for the entire flow.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply {
        addView(
            ProgressBar(inflater.context).apply { isIndeterminate = true },
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { requireActivity().title = it }

        // Observing with `viewLifecycleOwner` stops updates once the view is destroyed. A
        // recreated view is handed the current state again on observing.
        viewModel.authState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ThirdPartyAuthState.Idle -> {
                    // Idle is the view model's initial value. `login` returns early while its job
                    // is active, so a repeated Idle delivery does not start a second sign-in.
                    viewModel.login(openIdProvider, requireActivity().activityResultRegistry)
                }
                // Intermediate steps need no UI change; the spinner keeps showing.
                ThirdPartyAuthState.AwaitingAuthCode,
                ThirdPartyAuthState.AwaitingAuthToken -> Unit
                ThirdPartyAuthState.Success -> {
                    requireActivity().apply {
                        // The result goes to whoever started the host activity, then the activity
                        // closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                ThirdPartyAuthState.Cancelled -> {
                    // A cancelled sign-in just leaves this screen without a result.
                    findNavController().popBackStack()
                }
                is ThirdPartyAuthState.Error -> showError(state.error)
            }
        }
    }

    /**
     * A `NoNetworkException` selects the network-unavailable texts, and any other error selects
     * the generic ones. The retry route carries the same provider and title so that "try again"
     * recreates this fragment unchanged.
     */
    private fun showError(error: Throwable) {
        val noNetwork = error is NoNetworkException
        val retryArgs = RetryAuthArgs(
            route = R.id.action_thirdPartyAuthErrorDialogFragment_to_thirdPartyAuthFragment,
            routeArgs = bundleOf(ARG_OPEN_ID_PROVIDER to openIdProvider, ARG_TITLE to title)
        )
        // String resource ids, not strings, are passed under "dialogTitle" and "dialogMessage".
        // The retry target travels as a nested bundle under "retryArgs", and the dialog must read
        // these exact keys.
        findNavController().navigate(
            R.id.thirdPartyAuthErrorDialogFragment,
            bundleOf(
                "dialogTitle" to if (noNetwork) {
                    R.string.generic_error_message_network_unavailable_header
                } else {
                    R.string.generic_error_message_header
                },
                "dialogMessage" to if (noNetwork) {
                    R.string.generic_error_message_network_unavailable
                } else {
                    R.string.generic_error_message
                },
                "retryArgs" to retryArgs.toBundle()
            )
        )
    }

    companion object {
        private const val ARG_OPEN_ID_PROVIDER = "openIdProvider"
        private const val ARG_TITLE = "title"
    }
}
