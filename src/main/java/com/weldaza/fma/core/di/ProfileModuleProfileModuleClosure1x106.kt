/*
 * Creates LiabilityWaiverSignatureViewModel from three scope lookups, each resolved by the type of
 * the constructor parameter it fills, so each of those types needs a binding.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.LiabilityWaiverSignatureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x106 :
    Function2<Scope, ParametersHolder, LiabilityWaiverSignatureViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LiabilityWaiverSignatureViewModel {
        return LiabilityWaiverSignatureViewModel(p1.get(), p1.get(), p1.get())
    }
}
