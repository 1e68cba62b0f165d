/*
 * Singleton AnalyticsTracker callback; invoke forwards the received marker to onMarkerSelected.
 */
package com.weldaza.fma.feature.location

import app.analytics.AnalyticsTracker

object LocationPickerViewLocationPickerViewClosure7 : (AnalyticsTracker) -> Unit {
    /**
     * Empty body, so the tracker passed in is ignored.
     */
    fun onMarkerSelected(it: AnalyticsTracker) {
    }

    override fun invoke(marker: AnalyticsTracker) {
        onMarkerSelected(marker)
    }
}
