/*
 * Builds a DoesUserExists interactor for Koin, taking its single dependency from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x8 : Function2<Scope, ParametersHolder, DoesUserExists> {
    /**
     * The lookup runs on each invocation, so the dependency is whatever the scope resolves at that
     * call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DoesUserExists = DoesUserExists(
        scope.get()
    )
}
