/*
 * Builds a GetPickASpotUseCase for Koin by resolving a LocationPicker from the requesting scope;
 * any parameters passed with the request are ignored.
 */
package com.weldaza.fma.core.di

import com.mindbodyonline.pickaspot.domain.usecase.GetPickASpotUseCase
import com.mindbodyonline.pickaspot.domain.LocationPicker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x37: Function2<Scope, ParametersHolder, GetPickASpotUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPickASpotUseCase {
        return GetPickASpotUseCase(scope.get(LocationPicker::class))
    }
}
