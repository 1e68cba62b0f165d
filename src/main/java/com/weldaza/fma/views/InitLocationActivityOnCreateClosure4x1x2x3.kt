/*
 * Forwards the chosen studio and its analytics screen to the view model, together with the region
 * and the current location-enabled flag.
 */
package com.weldaza.fma.views

import app.analytics.AnalyticsTracker
import app.model2.WapLocationEntity

/** A studio was chosen: the app switches to it. */
internal class InitLocationActivityOnCreateClosure4x1x2x3(
    private val showUp: Boolean,
    private val region: String,
    private val activity: InitLocationActivity,
) : (WapLocationEntity, AnalyticsTracker) -> Unit {
    override fun invoke(location: WapLocationEntity, screen: AnalyticsTracker) {
        // The flag is read at call time.
        InitLocationActivity.viewModelOf(activity).selectGym(
            location,
            screen,
            screenViewRegion(showUp, region),
            InitLocationActivity.locationEnabledStateOf(activity).value,
        )
    }
}
