/*
 * Builds RequestNewVerificationLink from three dependencies resolved in the Koin scope, and
 * ignores the parameters passed by the caller.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x64 : (Scope, ParametersHolder) -> RequestNewVerificationLink {
    override fun invoke(scope: Scope, it: ParametersHolder): RequestNewVerificationLink {
        // If any get() fails, no instance is built and the exception propagates to the caller.
        return RequestNewVerificationLink(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
