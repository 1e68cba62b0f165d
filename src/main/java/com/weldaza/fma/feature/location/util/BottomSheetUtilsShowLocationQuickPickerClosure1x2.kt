/*
 * Handles a tap on a quick-picker location item. It first logs a location-selection interaction
 * breadcrumb carrying the region, the current screen tracker, a favourite-or-regular action and
 * the count of loaded locations. It then hands the item to the view model.
 */
package com.weldaza.fma.feature.location.util

import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.BreadcrumbTracker
import app.analytics.EventName
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import app.location.LocationQuickPickerItemState

internal class BottomSheetUtilsShowLocationQuickPickerClosure1x2(
    val breadcrumbRegion: String,
    val viewModel: LocationQuickPickerViewModel
) : (LocationQuickPickerItemState) -> Unit {
    override operator fun invoke(item: LocationQuickPickerItemState) {
        trackAndSelectLocation(item = item)
    }

    /**
     * Tracks an analytics event and selects a location.
     */
    private fun trackAndSelectLocation(item: LocationQuickPickerItemState) {
        BreadcrumbTracker.logGymEvent(
            EventName.locationSelection(),
            BreadcrumbType.INTERACTION,
            region = breadcrumbRegion,
            screen = AnalyticsEvents2.getTracker(),
            action = if (item.isFavorite) {
                // Used when item.isFavorite is true, so favourite picks are logged under their own
                // action name.
                ActionName.favoriteLocationSelected()
            } else {
                ActionName.locationSelected()
            },
            numberOfGyms = viewModel.locations.value?.size ?: 0
        )
        // Logging comes before selection, so the gym count is read before the view model handles
        // the item.
        viewModel.onLocationSelected(item)
    }
}
