package com.weldaza.fma.views

import analytics.AnalyticsDefaults
import analytics.AnalyticsProvider
import app.analytics.AnalyticsTracker as Screen
import app.analytics.BreadcrumbTracker.logBreadcrumb
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import breadcrumbs.Region

@Composable
fun LocationPickerPOCLayout(
    toolbar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {}
) {
    Scaffold(
        topBar = toolbar,
        backgroundColor = MaterialTheme.colors.primary,
        content = content
    )
}

// Region reported with screen views: derived from the given region when showUp is set, the default one otherwise.
internal fun screenViewRegion(showUp: Boolean, region: String): String {
    return if (showUp) Region.fromCode(region) else AnalyticsDefaults.region
}

internal fun trackScreenView(region: String, screen: Screen, numberOfGyms: Int, permission: Boolean) {
    logBreadcrumb(
        AnalyticsProvider.logger,
        NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        region,
        screen,
        numberOfGyms = numberOfGyms,
        permission = permission
    )
}
