/*
 * Handles the result of a profile update. It first hides the loading overlay through an animated
 * constraint change. On success it closes the hosting activity with an OK result. On error it
 * shows an info dialog through the fragment's navigation controller.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.binding.EditProfileBinding
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.common.view.setVisible
import com.weldaza.fma.feature.common.view.updateConstraintsAnimated
import com.weldaza.fma.feature.navigation.BookingDialogs
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity
import com.weldaza.properrideshop.R

internal class EditProfileFragmentOnViewCreatedClosure1x2x5(
    private val binding: EditProfileBinding,
    private val fragment: EditProfileFragment
) : (Result2<SubscriberClientProfileEntity>) -> Unit {
    override fun invoke(updateResult: Result2<SubscriberClientProfileEntity>) {
        // The overlay is hidden before branching, so it disappears for every outcome, including
        // results that are neither success nor error.
        binding.root.updateConstraintsAnimated {
            setVisible(binding.loadingOverlay.root, false)
        }
        when (updateResult) {
            is Result2.Success -> fragment.activity?.apply {
                // The result is set before finish so the caller receives RESULT_OK; a detached
                // fragment has no activity, and then nothing happens.
                setResult(Activity.RESULT_OK)
                finish()
            }
            is Result2.Error -> BookingDialogs.showInfoDialog(
                navController = fragment.findNavController(),
                title = null,
                message = fragment.getString(
                    R.string.profile_updatemyinfo_error_updating,
                    ""
                ),
                positiveButtonText = fragment.getString(android.R.string.ok),
                negativeButtonText = null,
                requestKey = UPDATE_ERROR_REQUEST_KEY
            )
            else -> {}
        }
    }

    private companion object {
        const val UPDATE_ERROR_REQUEST_KEY = "edit_profile_update_error"
    }
}
