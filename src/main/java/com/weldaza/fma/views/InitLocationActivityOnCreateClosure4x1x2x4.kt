package com.weldaza.fma.views

import app.analytics.AnalyticsTracker
import app.model2.WapLocationEntity

/** The favourite star of a studio was tapped: the studio is added to or removed from the favourites. */
internal class InitLocationActivityOnCreateClosure4x1x2x4(
    private val activity: InitLocationActivity,
    private val showUp: Boolean,
    private val region: String,
) : (WapLocationEntity, AnalyticsTracker) -> Unit {
    override fun invoke(location: WapLocationEntity, screen: AnalyticsTracker) {
        InitLocationActivity.viewModelOf(activity).favoriteLocation(location)
    }
}
