/*
 * Supplies the profile module's ErrorMapper binding.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payments.ErrorMapper
import payments.VolleyErrorMapper

// Module: profile
internal object ProfileModuleProfileModuleClosure1x32 : Function2<Scope, ParametersHolder, ErrorMapper> {
    /**
     * Returns VolleyErrorMapper as referenced, with no constructor call, so nothing new is built
     * per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorMapper =
        VolleyErrorMapper
}
