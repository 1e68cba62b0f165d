/*
 * Builds a UserViewModel for a Koin definition by resolving eight interactors from the given scope
 * and passing them to its constructor. GetRelatedUserIdentityInfo and
 * ObserveRelatedUserIdentityInfo are the ones that RenmeLixModuleRenmeLixModuleClosure1x7 and
 * RenmeLixModuleRenmeLixModuleClosure1x9 build, when those are registered.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.SetRelatedUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.SetSelectedConnectUserProfile
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RenmeLixModuleRenmeLixModuleClosure1x21 : (Scope, ParametersHolder) -> UserViewModel {
    /**
     * The arguments are positional, so their order must match the constructor's parameter order.
     * Each argument has a distinct type, so swapping two of them fails to compile.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserViewModel =
        UserViewModel(
            scope.get<GetUserLoginStatus>(),
            scope.get<GetPrimaryConnectUserProfile>(),
            scope.get<GetConnectUserProfile>(),
            scope.get<SetSelectedConnectUserProfile>(),
            scope.get<GetRelatedUserIdentityInfo>(),
            scope.get<ObserveRelatedUserIdentityInfo>(),
            scope.get<SetRelatedUserId>(),
            scope.get<GetSelectedUserIdentityInfo>(),
        )

    companion object {
        // The class holds no fields, so one shared instance serves every resolution. @JvmField
        // exposes it to Java as a static field.
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x21()
    }
}
