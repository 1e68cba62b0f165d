/*
 * Constructs a RequestVerificationEmailSent interactor for Koin from two dependencies resolved by
 * type in the given scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.RequestVerificationEmailSent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x7 : Function2<Scope, ParametersHolder, RequestVerificationEmailSent> {
    /**
     * Nothing from ParametersHolder is read, so every instance is wired the same way from the
     * scope alone.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RequestVerificationEmailSent = RequestVerificationEmailSent(
        scope.get(),
        scope.get()
    )
}
