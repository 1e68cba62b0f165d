/*
 * Builds SubscriberClientProfileViewModel from six scope lookups. Because Kotlin infers each get()
 * type from the constructor, two parameters of the same type would receive the same binding.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.SubscriberClientProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x108 :
    Function2<Scope, ParametersHolder, SubscriberClientProfileViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): SubscriberClientProfileViewModel {
        return SubscriberClientProfileViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
