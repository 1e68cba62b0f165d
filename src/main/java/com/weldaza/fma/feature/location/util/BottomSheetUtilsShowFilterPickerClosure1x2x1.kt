/*
 * Passes the chosen boolean list to onFilterChanged and then dismisses, so the filter is updated
 * before the picker closes.
 */
package com.weldaza.fma.feature.location.util

internal class BottomSheetUtilsShowFilterPickerClosure1x2x1(
    val onFilterChanged: (List<Boolean>) -> Unit,
    val dismiss: () -> Unit
) : (List<Boolean>) -> Unit {
    override operator fun invoke(list: List<Boolean>) {
        onFilterChanged(list)
        dismiss()
    }
}
