/*
 * Base for fragments that need the gym settings and the selected and primary subscriber profiles.
 * In onCreate it starts all three lookups concurrently in the fragment's lifecycle scope, then
 * hands the results to the subclass's onProfilesLoaded once the fragment is resumed.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import app.model2.WapLocationSettingsEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import app.profile.ProfileState

abstract class ProfileAbstractFragment : FMAFragment() {

    /**
     * These lookups are resolved lazily from the global Koin container on first access, so their
     * module must be loaded before onCreate starts the lookups.
     */
    private val selectedSubscriberClientProfile: GetSelectedSubscriberClientProfile by KoinJavaComponent.inject(
        GetSelectedSubscriberClientProfile::class.java
    )
    private val primarySubscriberClientProfile: GetPrimarySubscriberClientProfile by KoinJavaComponent.inject(
        GetPrimarySubscriberClientProfile::class.java
    )
    private val subscriberCreditCard: GetSubscriberCreditCard by KoinJavaComponent.inject(
        GetSubscriberCreditCard::class.java
    )
    private val selectedSubscriberClientId: GetSelectedSubscriberClientId by KoinJavaComponent.inject(
        GetSelectedSubscriberClientId::class.java
    )
    private val gymSettings: GetGymSettings by KoinJavaComponent.inject(GetGymSettings::class.java)

    /**
     * This runs on the main thread while the fragment is resumed, and is skipped if the fragment
     * is destroyed first. A profile argument is null whenever its lookup returned anything other
     * than ProfileState.Available.
     */
    protected abstract fun onProfilesLoaded(
        gymSettings: WapLocationSettingsEntity,
        selectedSubscriberClientProfile: SubscriberClientProfileEntity?,
        primarySubscriberClientProfile: SubscriberClientProfileEntity?
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because lifecycleScope is cancelled when the fragment is destroyed, the pending lookups
        // are cancelled with it.
        lifecycleScope.launch {
            // Load all three in parallel; a failed profile lookup is delivered as null.
            val gymSettingsDeferred = async { gymSettings.asSuspending() }
            val selectedSubscriberClientProfileDeferred = async {
                (selectedSubscriberClientProfile.invoke() as? ProfileState.Available)?.profile
            }
            val primarySubscriberClientProfileDeferred = async {
                (primarySubscriberClientProfile.invoke() as? ProfileState.Available)?.profile
            }
            // This suspends until the fragment is resumed, so results that arrive early are held
            // back until then. The awaits run inside it, so onProfilesLoaded sees all three
            // results together.
            whenResumed {
                onProfilesLoaded(
                    gymSettingsDeferred.await(),
                    selectedSubscriberClientProfileDeferred.await(),
                    primarySubscriberClientProfileDeferred.await()
                )
            }
        }
    }
}
