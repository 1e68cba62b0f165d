/*
 * Holds the two navigation arguments of the quick picker dialog and rebuilds them from a Bundle.
 * resultListenerKey must be present as a key but may hold null, while region may be absent and
 * then falls back to a default.
 */
package com.weldaza.fma.feature.location

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class QuickPickerDialogFragmentArgs(
    val resultListenerKey: String?,
    val region: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickPickerDialogFragmentArgs {
            // Set before any value is read, so the bundle unpacks its contents with this class's
            // loader.
            bundle.classLoader = QuickPickerDialogFragmentArgs::class.java.classLoader
            val resultListenerKey: String? = if (bundle.containsKey("resultListenerKey")) {
                bundle.getString("resultListenerKey")
            } else {
                throw IllegalArgumentException("Required argument \"resultListenerKey\" is missing and does not have an android:defaultValue")
            }
            val region: String = if (bundle.containsKey("region")) {
                // A region key that is present but holds null is rejected rather than replaced by
                // the default.
                bundle.getString("region") ?: throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
            } else {
                ""  // Default value
            }
            return QuickPickerDialogFragmentArgs(resultListenerKey, region)
        }
    }
}
