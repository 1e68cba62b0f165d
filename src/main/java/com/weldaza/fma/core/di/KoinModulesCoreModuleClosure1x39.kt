/*
 * Koin definition lambda building the studio selection service from two scope-resolved
 * dependencies, ignoring injection parameters.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import videos.VirtualWellnessStudioSelectionService

/**
 * Defines the [VirtualWellnessStudioSelectionService].
 */
internal object KoinModulesCoreModuleClosure1x39 :
    (Scope, ParametersHolder) -> VirtualWellnessStudioSelectionService {

    /**
     * Each argument is resolved by its parameter type, so both types need registered definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VirtualWellnessStudioSelectionService =
        createVirtualWellnessStudioSelectionService(
            getSelectedLocation = scope.get(),
            getWapGlobalSettings = scope.get()
        )
}
