/*
 * Creates SpotLookup with the LocationPicker it needs, taken from the scope.
 */
package com.weldaza.fma.core.di

import com.mindbodyonline.pickaspot.domain.usecase.SpotLookup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mindbodyonline.pickaspot.domain.LocationPicker

/**
 * Factory definition for the [SpotLookup] use case.
 */
internal object ProfileModuleProfileModuleClosure1x58 : (Scope, ParametersHolder) -> SpotLookup {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpotLookup {
        // No state is held here; each invoke call does one scope lookup and one constructor call.
        return SpotLookup(
            scope.get<LocationPicker>()
        )
    }
}
