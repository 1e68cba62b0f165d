/*
 * Maps cached global settings into WapGlobalSettings2, copying the boolean flags directly and
 * parsing the video tab string into a SiteScope.
 */
package app.mapper2

import app.model2.SiteScope
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import com.weldaza.fma.core.data.remote.model.toWhatsHotLabel

fun CachedWapGlobalSettings.toFeatureFlags(): WapGlobalSettings2 =
    WapGlobalSettings2(
        ownerId = this.id,
        showSignedInVisitsOnly = this.showSignedInVisitsOnly,
        showVisitClassCount = this.showVisitClassCount,
        deferAddUser = this.deferAddUser,
        hideFacebookLogin = this.hideFacebookLogin,
        hideAppleLogin = this.hideAppleLogin,
        hideGoogleLogin = this.hideGoogleLogin,
        hideHomeScreen = this.hideHomeScreen,
        videoTab = this.videoTab.parseVisibility(),
        syncCreditCardWithProfile = this.syncCreditCardWithProfile,
        enableMetrics = this.enableMetrics,
        whatsHotLabel = this.whatsHotLabel.toWhatsHotLabel()
    )

/**
 * Matching is exact and case-sensitive: "all" gives all sites and "disabled" gives none. Any other
 * text is read as a site id, so "42" gives SingleSiteScope(42). Text that is not a number, such as
 * "", "All" or "abc", falls back to NoSiteScope.
 */
private fun String.parseVisibility(): SiteScope = when (this) {
    "all" -> SiteScope.AllSitesScope
    "disabled" -> SiteScope.NoSiteScope
    else -> this.toLongOrNull()?.let { SiteScope.SingleSiteScope(it) }
        ?: SiteScope.NoSiteScope
}

/**
 * Delegates to the extension, so the object and the extension always agree.
 */
object FeatureFlagsMapper {
    fun toFeatureFlags(settings: CachedWapGlobalSettings): WapGlobalSettings2 = settings.toFeatureFlags()
}
