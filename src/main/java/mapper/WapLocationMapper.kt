/*
 * Converts a location and the global settings into their cached forms, flattening the video tab's
 * site scope to a string.
 */
package mapper

import app.model2.SiteScope
import app.model2.WapGlobalSettings2
import app.model2.WapLocationEntity
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import com.weldaza.fma.core.data.remote.model.toLabelString

/**
 * The entity's locationName is stored as name; the other fields keep their names.
 */
fun WapLocationEntity.toEntity(): CachedWapLocation = CachedWapLocation(
    id = id,
    name = locationName,
    country = country,
    city = city,
    state = state,
    address = address,
    siteId = siteId,
    locationId = locationId,
    latitude = latitude,
    longitude = longitude,
    isFavorite = isFavorite,
)

/**
 * ownerId becomes the row id; videoTab goes through toVisibility and whatsHotLabel through
 * toLabelString.
 */
fun WapGlobalSettings2.toGlobalSettingsEntity(): CachedWapGlobalSettings = CachedWapGlobalSettings(
    id = ownerId,
    showSignedInVisitsOnly = showSignedInVisitsOnly,
    showVisitClassCount = showVisitClassCount,
    deferAddUser = deferAddUser,
    hideFacebookLogin = hideFacebookLogin,
    hideAppleLogin = hideAppleLogin,
    hideGoogleLogin = hideGoogleLogin,
    hideHomeScreen = hideHomeScreen,
    videoTab = videoTab.toVisibility(),
    syncCreditCardWithProfile = syncCreditCardWithProfile,
    enableMetrics = enableMetrics,
    whatsHotLabel = whatsHotLabel.toLabelString(),
)

/**
 * Encodes a scope as one string, so a single-site scope for site 42 becomes 42, distinct from all
 * and disabled.
 */
private fun SiteScope.toVisibility(): String = when (this) {
    SiteScope.AllSitesScope -> "all"
    SiteScope.NoSiteScope -> "disabled"
    is SiteScope.SingleSiteScope -> siteId.toString()
}
