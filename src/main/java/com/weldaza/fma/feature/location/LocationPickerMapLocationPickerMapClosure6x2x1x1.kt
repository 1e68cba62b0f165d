/*
 * Handles a map marker click by passing the entity of the location bound at construction to the
 * focus callback.
 */
package com.weldaza.fma.feature.location

import com.google.android.gms.maps.model.Marker
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity

internal class LocationPickerMapLocationPickerMapClosure6x2x1x1(
    private val onFocusLocation: (location: WapLocationEntity) -> Unit,
    private val location: LocationPickerItemModel
) : (Marker) -> Boolean {
    override fun invoke(it: Marker): Boolean {
        onFocusLocation(location.locationEntity)
        // Always returns true, and the tapped marker argument is never inspected.
        return true
    }
}
