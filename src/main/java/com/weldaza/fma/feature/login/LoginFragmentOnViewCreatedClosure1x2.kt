/*
 * Maps a settings result onto the login screen's Apple, Facebook and Google buttons, acting as a
 * function that receives the Result. On success, each button's visibility follows its own hide
 * flag and each click hands the matching OpenID provider to the fragment's loginWithOpenId. On
 * error, all three are hidden.
 */
package com.weldaza.fma.feature.login

import android.view.View
import app.binding.LoginBinding
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.mindbodyonline.connect.utils.OpenIdProvider
import app.model2.WapGlobalSettings2 as GlobalSettings

// Shows the social login buttons allowed by the loaded settings and wires their clicks.
internal class LoginFragmentOnViewCreatedClosure1x2(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : (Result<GlobalSettings>) -> Unit {
    override fun invoke(result: Result<GlobalSettings>) {
        if (result is Result.Success) {
            val globalSettings = result.value
            // A true flag gives GONE, which also frees the button's layout space; false gives
            // VISIBLE. With only hideAppleLogin true, just Facebook and Google show.
            binding.continueWithAppleButton.visibility = if (globalSettings.hideAppleLogin) View.GONE else View.VISIBLE
            binding.continueWithFacebookButton.visibility =
                if (globalSettings.hideFacebookLogin) View.GONE else View.VISIBLE
            binding.continueWithGoogleButton.visibility = if (globalSettings.hideGoogleLogin) View.GONE else View.VISIBLE

            // Listeners are attached whatever the flags say, so visibility alone decides which
            // buttons a user can tap.
            binding.continueWithAppleButton.setOnClickCallback {
                fragment.loginWithOpenId(OpenIdProvider.APPLE)
            }
            binding.continueWithGoogleButton.setOnClickCallback {
                fragment.loginWithOpenId(OpenIdProvider.GOOGLE)
            }
            binding.continueWithFacebookButton.setOnClickCallback {
                fragment.loginWithOpenId(OpenIdProvider.FACEBOOK)
            }
        } else if (result is Result.Error) {
            // With no settings to go by, every social button is hidden. A result that is neither
            // Success nor Error leaves the views unchanged.
            binding.continueWithAppleButton.visibility = View.GONE
            binding.continueWithFacebookButton.visibility = View.GONE
            binding.continueWithGoogleButton.visibility = View.GONE
        }
    }
}
