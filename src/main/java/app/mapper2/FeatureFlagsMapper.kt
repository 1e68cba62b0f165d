package app.mapper2

import app.model2.SiteScope
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import com.weldaza.fma.core.data.remote.model.toWhatsHotLabel

fun CachedWapGlobalSettings.toFeatureFlags(): WapGlobalSettings2 =
    WapGlobalSettings2(
        id = this.id,
        showSignedInVisitsOnly = this.isShowSignedInVisitsOnly,
        showVisitClassCount = this.isShowVisitClassCount,
        deferAddUser = this.isDeferAddUser,
        hideFacebookLogin = this.isHideFacebookLogin,
        hideAppleLogin = this.isHideAppleLogin,
        hideGoogleLogin = this.isHideGoogleLogin,
        hideHomeScreen = this.isHideHomeScreen,
        videoTab = this.videoTab.parseVisibility(),
        syncCreditCardWithProfile = this.isSyncCreditCardWithProfile,
        enableMetrics = this.isEnableMetrics,
        whatsHotLabel = this.whatsHotLabel.toWhatsHotLabel()
    )

private fun String.parseVisibility(): SiteScope = when (this) {
    "all" -> SiteScope.AllSitesScope
    "disabled" -> SiteScope.NoSiteScope
    else -> this.toLongOrNull()?.let { SiteScope.SingleSiteScope(it) }
        ?: SiteScope.NoSiteScope
}
