/*
 * Gives Koin a ProfileEditorValidator by delegating to provideProfileEditorValidator with five
 * scope-resolved arguments.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x91 : (Scope, ParametersHolder) -> ProfileEditorValidator {
    /**
     * Construction goes through the provider function rather than a constructor, so the five
     * lookups follow that function's parameter types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileEditorValidator =
        provideProfileEditorValidator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
