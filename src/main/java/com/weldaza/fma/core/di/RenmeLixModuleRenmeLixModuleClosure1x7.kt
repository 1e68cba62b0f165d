/*
 * Creates the GetRelatedUserIdentityInfo interactor from the UserIdentityService and
 * GetHasConsumerIdentity resolved in the scope. RenmeLixModuleRenmeLixModuleClosure1x21 passes
 * this interactor to UserViewModel, and the service resolves to the implementation that
 * RenmeLixModuleRenmeLixModuleClosure1x4 binds.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetHasConsumerIdentity
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserIdentityService

internal class RenmeLixModuleRenmeLixModuleClosure1x7 : (Scope, ParametersHolder) -> GetRelatedUserIdentityInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRelatedUserIdentityInfo =
        GetRelatedUserIdentityInfo(
            scope.get<UserIdentityService>(),
            scope.get<GetHasConsumerIdentity>(),
        )

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x7()
    }
}
