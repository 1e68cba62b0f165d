/*
 * Holds global settings for an ownerId, the only constructor argument without a default.
 */
package app.model2

import com.weldaza.fma.core.data.remote.model.WhatsHotLabel

/**
 * Every boolean defaults to false except hideHomeScreen, which defaults to true; videoTab defaults
 * to NoSiteScope and whatsHotLabel to Updates.
 */
data class WapGlobalSettings2(
    val ownerId: Int,
    val showSignedInVisitsOnly: Boolean = false,
    val showVisitClassCount: Boolean = false,
    val deferAddUser: Boolean = false,
    val hideFacebookLogin: Boolean = false,
    val hideAppleLogin: Boolean = false,
    val hideGoogleLogin: Boolean = false,
    val hideHomeScreen: Boolean = true,
    val videoTab: SiteScope = SiteScope.NoSiteScope,
    val syncCreditCardWithProfile: Boolean = false,
    val enableMetrics: Boolean = false,
    val whatsHotLabel: WhatsHotLabel = WhatsHotLabel.Updates,
)
