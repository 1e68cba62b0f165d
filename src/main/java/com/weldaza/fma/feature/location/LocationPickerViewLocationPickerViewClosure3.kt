/*
 * Singleton two-argument callback taking a WapLocationEntity and an AnalyticsTracker, forwarding
 * both to onPlaceAndMarker.
 */
package com.weldaza.fma.feature.location

import app.analytics.AnalyticsTracker
import app.model2.WapLocationEntity

object LocationPickerViewLocationPickerViewClosure3 : (WapLocationEntity, AnalyticsTracker) -> Unit {
    /**
     * Empty body, so neither argument is read or stored.
     */
    fun onPlaceAndMarker(
        place: WapLocationEntity,
        marker: AnalyticsTracker
    ) {
    }

    /**
     * Arguments pass through unchanged, place first, then marker.
     */
    override fun invoke(place: WapLocationEntity, marker: AnalyticsTracker) {
        onPlaceAndMarker(place, marker)
    }
}
