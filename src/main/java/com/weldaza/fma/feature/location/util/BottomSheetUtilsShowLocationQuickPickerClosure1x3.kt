/*
 * A quick-picker item callback that passes the selection to the view model's selectLocation. Along
 * with it go the breadcrumb region and the dismiss function, wrapped in a
 * BottomSheetUtilsShowLocationQuickPickerClosure1x3x1 object.
 */
package com.weldaza.fma.feature.location.util

import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import app.location.LocationQuickPickerItemState

internal class BottomSheetUtilsShowLocationQuickPickerClosure1x3(
    val viewModel: LocationQuickPickerViewModel,
    val breadcrumbRegion: String,
    val dismiss: () -> Unit
) : (LocationQuickPickerItemState) -> Unit {
    override operator fun invoke(item: LocationQuickPickerItemState) {
        selectLocation(item = item)
    }

    /**
     * Selects a location and dismisses the picker.
     */
    private fun selectLocation(item: LocationQuickPickerItemState) {
        // This class never calls dismiss directly; the picker is reached only through the wrapper
        // handed to selectLocation.
        viewModel.selectLocation(item, breadcrumbRegion, BottomSheetUtilsShowLocationQuickPickerClosure1x3x1(dismiss))
    }
}
