/*
 * Builds a LoginViewModel2 for Koin, filling both constructor arguments from the scope by their
 * declared types.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.LoginViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x35 : Function2<Scope, ParametersHolder, LoginViewModel2> {
    /**
     * The parameters holder is never read, so values passed at injection time have no effect on
     * the view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LoginViewModel2 = LoginViewModel2(
        scope.get(),
        scope.get()
    )
}
