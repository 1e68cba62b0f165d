/*
 * Builds an alert whose message takes the app name as a format argument. Back presses and outside
 * taps do not close it, so the user leaves through a button. Both buttons record the dismissal in
 * PrivacyPolicyPrefs before anything else, and the neutral one then opens the policy page through
 * a browser intent.
 */
package com.weldaza.fma.views.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.util.PrivacyPolicyPrefs
import com.weldaza.properrideshop.R

/**
 * Shown once on the bottom navigation: tells the user about the privacy policy and links to it.
 * Dismissing it is remembered in [PrivacyPolicyPrefs].
 */
class PrivacyPolicyDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.privacy_policy_title)
            .setMessage(getString(R.string.privacy_policy_message, getString(R.string.bma_app_name)))
            .setPositiveButton(R.string.ok) { _, _ ->
                PrivacyPolicyPrefs.setPolicyDismissed(requireContext())
            }
            .setNeutralButton(R.string.privacy_policy_view) { _, _ ->
                PrivacyPolicyPrefs.setPolicyDismissed(requireContext())
                // Runs after the dismissal is stored, so the policy counts as seen even if the
                // browser cannot be opened.
                startActivity(NavigationActivityHelper.createBrowserIntent(requireContext(), PRIVACY_POLICY_URL))
            }
            .create()
    }

    companion object {
        private const val PRIVACY_POLICY_URL = "https://company.fitness-booking.example/legal/privacy-policy"
    }
}
