/*
 * Selects a connect user profile by caching it and then passing the same profile to the legacy
 * info store.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.ConnectUserProfile
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import repository.ConnectProfileCache

class SetSelectedConnectUserProfile(
    private val selectedConnectUserProfileRepository: ConnectProfileCache,
    private val storeLegacyInfo: StoreLegacyInfo
) : SuspendInvoker<ConnectUserProfile, Unit> {
    override suspend operator fun invoke(param: ConnectUserProfile?) {
        // The cache is written before the legacy store, and both receive the same profile, null
        // included.
        selectedConnectUserProfileRepository.setConnectUserProfile(param)

        storeLegacyInfo(param)
    }
}
