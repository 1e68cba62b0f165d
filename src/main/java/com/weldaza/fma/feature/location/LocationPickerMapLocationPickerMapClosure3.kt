/*
 * Supplies a singleton callback that takes a location entity and an analytics tracker, ignoring
 * both and returning Unit.
 */
package com.weldaza.fma.feature.location

import app.analytics.AnalyticsTracker
import app.model2.WapLocationEntity

internal object LocationPickerMapLocationPickerMapClosure3 : (WapLocationEntity, AnalyticsTracker) -> Unit {
    override fun invoke(location: WapLocationEntity, tracker: AnalyticsTracker) {
        // Intentionally does nothing.
    }
}
