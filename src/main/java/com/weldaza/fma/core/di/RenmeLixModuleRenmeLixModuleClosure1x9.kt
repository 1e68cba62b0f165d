/*
 * Creates ObserveRelatedUserIdentityInfo from the scope's UserIdentityService.
 * RenmeLixModuleRenmeLixModuleClosure1x21 injects it into UserViewModel, so that view model also
 * depends on the 1x4 service binding through this definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserIdentityService

internal class RenmeLixModuleRenmeLixModuleClosure1x9 : (Scope, ParametersHolder) -> ObserveRelatedUserIdentityInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveRelatedUserIdentityInfo =
        ObserveRelatedUserIdentityInfo(scope.get<UserIdentityService>())

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x9()
    }
}
