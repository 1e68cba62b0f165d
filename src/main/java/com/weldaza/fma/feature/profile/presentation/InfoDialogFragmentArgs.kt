/*
 * Holds the single navigation argument for the info dialog and rebuilds it from a Bundle.
 */
package com.weldaza.fma.feature.profile.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoDialogFragmentArgs(
    val message: String?
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
            // Sets the class loader before reading so the Bundle unpacks with this class's loader.
            bundle.classLoader = InfoDialogFragmentArgs::class.java.classLoader
            return InfoDialogFragmentArgs(
                message = if (bundle.containsKey("message")) {
                    bundle.getString("message")
                } else {
                    // Only an absent key throws; a present key holding null still yields a null
                    // message.
                    throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
