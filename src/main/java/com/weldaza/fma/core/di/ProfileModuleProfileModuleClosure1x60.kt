/*
 * Builds GetProfileScheduleVisits from six dependencies resolved in the Koin scope, and ignores
 * the caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x60 : (Scope, ParametersHolder) -> GetProfileScheduleVisits {
    override fun invoke(scope: Scope, it: ParametersHolder): GetProfileScheduleVisits {
        // Each get() takes its type from the matching constructor parameter, so the arguments line
        // up with the constructor in order.
        return GetProfileScheduleVisits(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
