/*
 * Builds a MigrationStepTwoViewModel for Koin, resolving each of its two constructor arguments by
 * type from the given scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.MigrationStepTwoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x36 : Function2<Scope, ParametersHolder, MigrationStepTwoViewModel> {
    /**
     * If either dependency has no Koin definition, scope.get() throws and no view model is
     * created.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MigrationStepTwoViewModel = MigrationStepTwoViewModel(
        scope.get(),
        scope.get()
    )
}
