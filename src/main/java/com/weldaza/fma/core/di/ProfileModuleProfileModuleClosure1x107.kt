/*
 * Builds VerificationLinkViewModel with one dependency, resolved from the scope at the moment a
 * screen first requests this view model.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.VerificationLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x107 :
    Function2<Scope, ParametersHolder, VerificationLinkViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VerificationLinkViewModel {
        return VerificationLinkViewModel(p1.get())
    }
}
