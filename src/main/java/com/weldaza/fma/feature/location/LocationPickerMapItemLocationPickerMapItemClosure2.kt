/*
 * Supplies a stateless singleton callback that accepts a location entity and an analytics tracker,
 * ignores both, and returns Unit.
 */
package com.weldaza.fma.feature.location

import app.analytics.AnalyticsTracker
import app.model2.WapLocationEntity

internal object LocationPickerMapItemLocationPickerMapItemClosure2 : (WapLocationEntity, AnalyticsTracker) -> Unit {
    override fun invoke(locationItem: WapLocationEntity, analyticsTracker: AnalyticsTracker) {
        // Intentionally does nothing.
    }
}
