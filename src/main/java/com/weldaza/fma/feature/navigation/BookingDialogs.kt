package com.weldaza.fma.feature.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment

/**
 * The dialogs shown before booking or buying when the client's profile or billing information is missing.
 * The answer of the info dialog comes back as a fragment result under its request key.
 */
object BookingDialogs {

    @JvmStatic
    fun showInfoDialog(
        navController: NavController,
        title: String?,
        message: String,
        positiveButtonText: String?,
        negativeButtonText: String?,
        requestKey: String,
    ) {
        navController.navigateToDialog(
            BookingInfoDialogFragment::class.java.name,
            bundleOf(
                BookingInfoDialogFragment.ARG_TITLE to title,
                BookingInfoDialogFragment.ARG_MESSAGE to message,
                BookingInfoDialogFragment.ARG_POSITIVE to positiveButtonText,
                BookingInfoDialogFragment.ARG_NEGATIVE to negativeButtonText,
                BookingInfoDialogFragment.ARG_REQUEST_KEY to requestKey,
            )
        )
    }

    @JvmStatic
    fun showCallToCompleteProfile(
        navController: NavController,
        mobilePhone: String?,
        displayPhone: String?,
        action: CallToCompleteProfileFragment.Action,
    ) {
        navController.navigateToDialog(
            CallToCompleteProfileFragment::class.java.name,
            Bundle().apply {
                putString("rawPhoneNumber", mobilePhone)
                putString("displayPhoneNumber", displayPhone)
                putSerializable("action", action)
            }
        )
    }

    /** Opens the dialog fragment [className] in the current graph, adding it as a destination the first time. */
    private fun NavController.navigateToDialog(className: String, args: Bundle) {
        val graph = graph
        val destinationId = NavDestination.createRoute(className).hashCode()
        if (graph.findNode(destinationId) == null) {
            val destination = navigatorProvider.getNavigator(DialogFragmentNavigator::class.java)
                .createDestination()
                .setClassName(className)
            destination.id = destinationId
            graph.addDestination(destination)
        }
        navigate(destinationId, args)
    }
}
