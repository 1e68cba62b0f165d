/*
 * Gives subclasses lazily injected auth, credential and profile services, and resolves the user's
 * email. The selected subscriber client profile is tried first, and when its state is not
 * Available, the connected user's username is returned instead. If neither source yields a value,
 * the lookup fails with DataNotFoundException, so callers must be ready for that exception.
 */
package com.weldaza.fma.views.fragments

import app.enrollment.CredentialsManager
import app.profile.ProfileState
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.mindbodyonline.data.services.MbAuth
import org.koin.java.KoinJavaComponent.inject

abstract class PerkvilleFragment : FMAFragment() {

    protected val dataService: MbAuth by inject(MbAuth::class.java)

    private val subscriberProfileUseCase: GetSelectedSubscriberClientProfile by inject(GetSelectedSubscriberClientProfile::class.java)
    private val connectProfileUseCase: GetSelectedConnectUserProfile by inject(GetSelectedConnectUserProfile::class.java)

    protected val identityRepository: CredentialsManager by inject(CredentialsManager::class.java)

    protected suspend fun getEmail(): String {
        val subscriberProfile = subscriberProfileUseCase.invoke()

        if (subscriberProfile is ProfileState.Available) {
            return subscriberProfile.profile.subscriberClientProfile.email
        }

        val connectProfile = connectProfileUseCase.fetchConnectUserProfile()

        // A null connect profile and a null username both lead to the throw.
        return connectProfile?.username
            ?: throw DataNotFoundException("No primary identity user was available")
    }
}
