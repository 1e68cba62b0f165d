/*
 * Builds ProfileScheduleViewModel from seven scope lookups. If any of them lacks a definition,
 * Koin throws when the view model is first requested, not when the module loads.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.ProfileScheduleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x109 :
    Function2<Scope, ParametersHolder, ProfileScheduleViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileScheduleViewModel {
        return ProfileScheduleViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
