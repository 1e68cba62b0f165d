/*
 * Click handler that copies the displayed phone number to the system clipboard and confirms the
 * copy with a short toast.
 */
package com.weldaza.fma.feature.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.weldaza.fma.feature.profile.presentation.PhoneNumberState
import com.weldaza.properrideshop.R

/**
 * @param presentation Used for copying call location.
 */
internal class EditProfileFragmentApplyCallLocationViewClosure(private val presentation: PhoneNumberState) : (View) -> Unit {
    override fun invoke(v: View) {
        // The clipboard service is looked up from the clicked view's context; if it is
        // unavailable, the copy is skipped but the toast below is still shown.
        ContextCompat.getSystemService(v.context, ClipboardManager::class.java)?.apply {
            setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    (presentation as PhoneNumberState.PhoneNumberAvailable).displayPhoneNumber
                )
            )
        }
        Toast.makeText(
            v.context,
            R.string.phone_number_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}
