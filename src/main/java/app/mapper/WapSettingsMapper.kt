/*
 * Converts nullable remote WapGlobalSettings into a WapGlobalSettings2 owned by ownerId,
 * defaulting each missing value and parsing the video-tab string into a SiteScope.
 */
package app.mapper

import app.model2.SiteScope
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.remote.model.WhatsHotLabel
import com.weldaza.fma.core.data.remote.model.toWhatsHotLabel
import com.weldaza.fma.model.WapGlobalSettings

internal fun WapGlobalSettings.toWapSettings(ownerId: Int): WapGlobalSettings2 {
    val showSignedInVisits = showSignedInVisitsOnly ?: false
    val showCount = showVisitClassCount ?: false
    val deferUser = deferAddUser ?: false
    val hideApple = hideAppleLogin ?: false
    val hideFb = hideFacebookLogin ?: false
    val hideGoogle = hideGoogleLogin ?: false
    // Unlike the other flags, a missing hideHomeScreen defaults to true.
    val hideHome = hideHomeScreen ?: true
    // A missing videoTab is handled as the disabled value, giving NoSiteScope.
    val tab = parseVideoTab((videoTab ?: WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE))
    val syncCard = syncCreditCardWithProfile ?: false
    val enableMetricsValue = enableMetrics ?: false
    // A missing label defaults to WhatsHotLabel.Updates.
    val hotLabel = whatsHotLabel?.toWhatsHotLabel() ?: WhatsHotLabel.Updates
    return WapGlobalSettings2(
        showSignedInVisitsOnly = showSignedInVisits,
        showVisitClassCount = showCount,
        deferAddUser = deferUser,
        hideFacebookLogin = hideFb,
        hideAppleLogin = hideApple,
        hideGoogleLogin = hideGoogle,
        hideHomeScreen = hideHome,
        videoTab = tab,
        syncCreditCardWithProfile = syncCard,
        enableMetrics = enableMetricsValue,
        whatsHotLabel = hotLabel,
        ownerId = ownerId
    )
}

/**
 * The all and disabled constants are checked first; any other value is read as a site id, so "123"
 * gives SingleSiteScope(123), while non-numeric text falls back to NoSiteScope.
 */
private fun parseVideoTab(value: String): SiteScope = when {
    value == WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteScope.AllSitesScope
    value == WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteScope.NoSiteScope
    else -> {
        val siteId = value.toLongOrNull()
        siteId?.let { SiteScope.SingleSiteScope(it) } ?: SiteScope.NoSiteScope
    }
}
