package com.weldaza.fma.feature.login.domain.interactor

import app.model2.SuspendInvoker
import app.params2.SubscriberLoginParam
import repository.AuthTokenManager

/**
 * A use case responsible for submitting the user's login credentials to the data layer
 * via the `AuthTokenManager` repository.
 *
 * Throws [IllegalArgumentException] when no login params are given.
 */
class SubmitLogin(
    private val passwordAuthorizationRepository: AuthTokenManager
) : SuspendInvoker<SubscriberLoginParam?, Unit> {
    override suspend operator fun invoke(param: SubscriberLoginParam?) {
        requireNotNull(param) { "Missing login params" }
        // The repository is only reached with a non-null param, which requireNotNull smart-casts
        // here.
        passwordAuthorizationRepository.updateCredentials(param)
    }
}
