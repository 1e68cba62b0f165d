/*
 * A callback that closes the quick picker and then starts the location-setup activity from the
 * fragment's context, passing true and the breadcrumb region.
 */
package com.weldaza.fma.feature.location.util

import androidx.fragment.app.Fragment
import com.weldaza.fma.util.NavigationActivityHelper

internal class BottomSheetUtilsShowLocationQuickPickerClosure1x1(
    val dismiss: () -> Unit,
    val fragment: Fragment,
    val breadcrumbRegion: String
) : () -> Unit {
    override operator fun invoke() {
        dismiss()
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        NavigationActivityHelper.startInitLocationActivity(fragment.requireContext(), true, breadcrumbRegion)
    }
}
