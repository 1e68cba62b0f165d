/*
 * Starts and feeds analytics sessions in Pendo, New Relic and, when a flag allows, Mixpanel. Each
 * session start picks a visitor id and sends visitor and account maps that are built fresh from
 * device info and stored credentials. The visitor id is the profile user's id, or else the stored
 * anonymous id. Dependencies are pulled lazily from Koin, so Koin must be running before the first
 * call that reads them. setup is the only method here that calls Pendo.setup, and it does so
 * before its own session start. initNewRelic starts the New Relic agent and then an anonymous
 * session, and the later session methods replace the ids and attributes.
 */
package com.weldaza.fma.util

import android.content.Context
import android.os.Build
import app.counter.GetOwnerId
import app.enrollment.CredentialsManager
import logging.Logger
import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import com.weldaza.fma.core.feature.analytics.mixpanel.MixpanelLogger
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.properrideshop.R
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import org.koin.java.KoinJavaComponent
import sdk.pendo.io.Pendo

object AnalyticsHelper {

    /**
     * Each Lazy resolves from Koin on its first value read, not when the object loads.
     */
    private val selectedUserIdentityInfo: Lazy<GetSelectedUserIdentityInfo> =
        KoinJavaComponent.inject(GetSelectedUserIdentityInfo::class.java)
    private val ownerIdProvider: Lazy<GetOwnerId> = KoinJavaComponent.inject(GetOwnerId::class.java)
    private val anonymousIdProvider: Lazy<AnonymousIdProvider> = KoinJavaComponent.inject(AnonymousIdProvider::class.java)
    private val featureFlagInteractorLazy: Lazy<MixpanelEnabledFlag> = KoinJavaComponent.inject(MixpanelEnabledFlag::class.java)

    /**
     * Owner id and app name are always present. Site and location ids are added only when
     * credentials exist, so without credentials those keys are absent rather than empty.
     */
    private fun buildAccountData(ctx: Context): HashMap<String, Any?> {
        val accountData = HashMap<String, Any?>()
        accountData["mbobma_owner_id"] = ownerIdProvider.value.invoke(Unit)
        accountData["mbobma_owner_app_name"] = ctx.getString(R.string.bma_app_name)
        val credentials = CredentialsManager.getInstance(ctx).getCredentials()
        credentials?.let {
            accountData["mbobma_site_id"] = it.siteId.toString()
            accountData["mbobma_location_id"] = it.locationId.toString()
        }
        // Perform debug
        for ((key, value) in accountData.entries) {
            Logger.log("Pendo: set accountData: $key -> $value")
        }
        return accountData
    }

    private fun getSiteId(ctx: Context): String {
        // Returns an empty string when no credentials are stored, so the session still starts,
        // with an empty account id.
        return CredentialsManager.getInstance(ctx).getCredentials()?.siteId ?: ""
    }

    private fun getAnonymousUserId(): String {
        return anonymousIdProvider.value.getAnonymousId()
    }

    private fun buildVisitorData(): HashMap<String, Any?> {
        val visitorData = HashMap<String, Any?>()
        visitorData["user_type"] = "Consumer visitor"
        visitorData["mbobma_app_storeversion"] = "7.2.1"
        visitorData["mbobma_app_internalversion"] = 720100
        visitorData["mbobma_app_identifier"] = "com.example.studioapp"
        // Joins three parts with underscores, e.g. maker Maker, model M1 and SDK 33 give
        // Maker_M1_33.
        visitorData["mbobma_mobile_device_model"] = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        val visitorId = "mbobma_anonymous_user_id"
        // The anonymous id is sent even when the session's visitor is a signed-in user.
        visitorData[visitorId] = getAnonymousUserId()
        // Perform debug
        for ((key, value) in visitorData.entries) {
            Logger.log("Pendo: set visitorData: $key -> $value")
        }
        return visitorData
    }

    /**
     * The getter reads the lazy flag each time; calling it with parentheses below uses the flag
     * type's invoke.
     */
    private val featureFlagInteractor: MixpanelEnabledFlag
        get() = featureFlagInteractorLazy.value

    fun getVisitorId(): String {
        val profileUser = selectedUserIdentityInfo.value.invoke(Unit)
        // The anonymous id is always read so that it gets persisted
        val anonymousUserId = getAnonymousUserId()
        // Falls back to the anonymous id when no profile user is selected or the user has no id
        // value.
        return profileUser?.id?.value ?: anonymousUserId
    }

    @JvmStatic
    fun startSession(ctx: Context, siteId: String, locationId: String) {
        // Start Pendo session
        val visitorId = getVisitorId()
        // The siteId parameter becomes the Pendo account id here, while the account map carries
        // the site id from stored credentials, if any.
        Pendo.startSession(visitorId, siteId, buildVisitorData(), buildAccountData(ctx))
        Logger.log("Pendo: Start session: visitorId = $visitorId, accountId = $siteId")

        // Set NewRelic attributes
        NewRelic.setAttribute("siteId", siteId)
        NewRelic.setAttribute("locationId", locationId)
        Logger.log("NewRelic: Set attributes: siteId = $siteId, locationId = $locationId")

        // Comparing with true means any result other than true skips Mixpanel.
        if (featureFlagInteractor() == true) {
            MixpanelLogger().updateBusinessProperties(siteId, locationId)
        }
    }

    /**
     * Synchronized, so user and anonymous starts do not interleave their Pendo and New Relic
     * updates. The account id comes from credentials, not from a parameter.
     */
    @JvmStatic
    @Synchronized
    fun startUserSession(ctx: Context, userId: String) {
        // Start Pendo session
        val siteId = getSiteId(ctx)

        Pendo.startSession(userId, siteId, buildVisitorData(), buildAccountData(ctx))
        Logger.log("Pendo: Start session: visitorId = $userId, accountId = $siteId")


        // New Relic gets the same id that Pendo uses as visitor.
        NewRelic.setUserId(userId)
        Logger.log("NewRelic: Set userId = $userId")
        if (featureFlagInteractor() == true) {
            MixpanelLogger().identifyUser(userId)
        }
    }

    @JvmStatic
    fun setup(ctx: Context) {
        // Setup Pendo
        val pendoApiKey = ctx.getString(R.string.pendo_key)
        // Set up with the key from resources and both optional arguments null, before the session
        // below starts.
        Pendo.setup(ctx, pendoApiKey, null, null)

        // Start Pendo session
        val visitorId = getVisitorId()
        val siteId = getSiteId(ctx)
        Pendo.startSession(visitorId, siteId, buildVisitorData(), buildAccountData(ctx))
        Logger.log("Pendo: Start session: visitorId = $visitorId, accountId = $siteId")
    }

    @JvmStatic
    @Synchronized
    fun startAnonymousSession(ctx: Context) {
        // Calls startUserSession while already holding the same monitor, which reentrant JVM locks
        // allow. The anonymous id becomes both the Pendo visitor and the New Relic user id.
        startUserSession(ctx, getAnonymousUserId())
    }

    fun setInteractionName(name: String?) {
        NewRelic.setInteractionName(name)
    }

    fun initNewRelic(ctx: Context, ownerId: Int) {
        // Init New Relic
        val applicationToken = ctx.getString(R.string.newrelic_application_token)
        // Both features are enabled before start, so the agent begins with network request
        // tracking on.
        NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests)
        NewRelic.enableFeature(FeatureFlag.NetworkRequests)
        NewRelic.withApplicationToken(applicationToken)
            .withLogLevel(1)
            .start(ctx)
        // ownerId comes from the caller here, not from the owner-id provider used for the Pendo
        // account map.
        val ownerIdString = ownerId.toString()
        val ownerAppName = ctx.getString(R.string.bma_app_name)
        val anonymousUserId = getAnonymousUserId()
        val applicationId = "com.example.studioapp"
        // Root status is sent as the string true or false.
        val rooted = CommonUtils.isRooted().toString()
        NewRelic.setAttribute("ownerId", ownerIdString)
        NewRelic.setAttribute("ownerAppName", ownerAppName)
        NewRelic.setAttribute("anonymousUserId", anonymousUserId)
        NewRelic.setAttribute("applicationId", applicationId)
        NewRelic.setAttribute("isRooted", rooted)

        // Start NewRelic anonymous session
        startAnonymousSession(ctx)
        // Runs after the anonymous session has started, so the Pendo session and the New Relic
        // user id are already set when this logs.
        Logger.log("New Relic: Set attributes: ownerId = $ownerIdString, ownerAppName = $ownerAppName, userId + anonymousUserId = $anonymousUserId, applicationId = $applicationId, isRooted = $rooted")
    }
}
