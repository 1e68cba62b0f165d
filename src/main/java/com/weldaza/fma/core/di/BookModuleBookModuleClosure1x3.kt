/*
 * Supplies LocationPicker through createPickASpotRepository. It passes the OkHttpClient selected
 * by getOkHttpAuthenticatedKey() and an environment object resolved by its parameter type from the
 * scope.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mindbodyonline.pickaspot.domain.LocationPicker

internal object BookModuleBookModuleClosure1x3: Function2<Scope, ParametersHolder, LocationPicker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationPicker {
        return createPickASpotRepository(
            okHttpClient = scope.get(qualifier = getOkHttpAuthenticatedKey()),
            environment = scope.get()
        )
    }
}
