package com.weldaza.fma.feature.profile

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.weldaza.properrideshop.R

/**
 * Asks the client to call the studio, which has to complete the client profile before a booking or a purchase.
 */
class CallToCompleteProfileFragment : DialogFragment() {
    private val args: CallToCompleteProfileFragmentArgs by navArgs()

    /**
     * What the client was doing when the profile turned out to be incomplete.
     */
    enum class Action {
        BOOK,
        BUY,
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(
            when (args.action) {
                Action.BOOK -> R.string.call_to_complete_profile_book_message
                Action.BUY -> R.string.call_to_complete_profile_buy_message
            }
        )
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.call_to_complete_profile_title)
            .setMessage(args.displayPhoneNumber?.let { "$message\n\n$it" } ?: message)
            .setNegativeButton(R.string.not_now, null)
        args.rawPhoneNumber?.takeIf { it.isNotBlank() }?.let { phone ->
            builder.setPositiveButton(R.string.call_studio) { _, _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }
        }
        return builder.create()
    }
}
