/*
 * Wraps the scope's UserIdentityService in GetRelatedUserId. Like the 1x7 and 1x9 closures, it
 * depends only on that service binding, so changing the 1x4 binding affects all three.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserIdentityService

internal class RenmeLixModuleRenmeLixModuleClosure1x8 : (Scope, ParametersHolder) -> GetRelatedUserId {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRelatedUserId =
        GetRelatedUserId(scope.get<UserIdentityService>())

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x8()
    }
}
