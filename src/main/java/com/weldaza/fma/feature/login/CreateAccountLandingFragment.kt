/*
 * Sets up the create-account landing screen once its view exists. The close button ends the
 * activity, and the global settings from the view model decide which of the three social sign-in
 * buttons stay visible. Each button navigates to provider-specific account creation through
 * navigateWithProvider. The underlined link opens sign-in. Observation is tied to
 * viewLifecycleOwner, so updates stop when the view is destroyed.
 */
package com.weldaza.fma.feature.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.CreateAccountLandingBinding
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.common.navigation.setCloseNavigationClickListener
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountLandingFragment : Fragment(R.layout.fragment_create_account_landing) {

    /**
     * Resolved lazily through Koin; its first access is the observe call in onViewCreated.
     */
    val viewModel by viewModel<CreateAccountViewModel2>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout passed to the Fragment constructor.
        CreateAccountLandingBinding.bind(view).apply {
            // setup App Bar
            appBar.toolbar.apply {
                title = getString(R.string.create_account)
                // Ends the whole activity rather than popping the navigation back stack.
                setCloseNavigationClickListener {
                    // on Up clicked. Finish current Activity.
                    activity?.finish()
                }
            }

            // observe global settings to show or hide sign in buttons
            viewModel.globalSettings.observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) {
                    // show sign in buttons based on global settings
                    continueWithAppleButton.isGone = result.value.hideAppleLogin
                    // Each flag hides only its own button; for example, hideFacebookLogin true
                    // with the others false leaves Apple and Google shown.
                    continueWithFacebookButton.isGone = result.value.hideFacebookLogin
                    continueWithGoogleButton.isGone = result.value.hideGoogleLogin
                } else if (result is Result.Error) {
                    // hiding all sign in buttons when an error occurred
                    continueWithAppleButton.isGone = true
                    // Any result that is neither Success nor Error leaves the buttons' visibility
                    // unchanged.
                    continueWithFacebookButton.isGone = true
                    continueWithGoogleButton.isGone = true
                }
            }

            composeView.setContent {
                // The Compose content is wrapped in AppTheme and built from a closure that
                // receives this fragment.
                AppTheme { CreateAccountLandingFragmentOnViewCreatedClosure1x3x1(this@CreateAccountLandingFragment)() }
            }

            continueWithAppleButton.setOnClickCallback {
                navigateWithProvider(OpenIdProvider.APPLE)
            }
            continueWithGoogleButton.setOnClickCallback {
                navigateWithProvider(OpenIdProvider.GOOGLE)
            }
            continueWithFacebookButton.setOnClickCallback {
                navigateWithProvider(OpenIdProvider.FACEBOOK)
            }
            signInLink.apply {
                // OR-ing keeps any paint flags already set and adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickCallback {
                    findNavController().navigate(LoginNavActions.navActionBuilder.toSignIn())
                }
            }
            // The accessibility narration inserts the app name into the studio logo description
            // string.
            studioLogo.contentDescription =
                getString(R.string.studio_logo_narration, getString(R.string.bma_app_name))
        }
    }

    /**
     * Shared by all three sign-in buttons; only the provider varies, and the title is always the
     * create_account string.
     */
    internal fun navigateWithProvider(openIdProvider: OpenIdProvider) {
        findNavController().navigate(
            LoginNavActions.navActionBuilder.createAccountWithProvider(
                openIdProvider = openIdProvider,
                title = getString(R.string.create_account)
            )
        )
    }
}
