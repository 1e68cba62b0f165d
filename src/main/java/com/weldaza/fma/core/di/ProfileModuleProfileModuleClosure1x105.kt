/*
 * Creates a LiabilityWaiverViewModel from one scope lookup. As a viewModel definition, it runs
 * again for each screen ViewModelStore that lacks one.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.LiabilityWaiverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x105 : Function2<Scope, ParametersHolder, LiabilityWaiverViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LiabilityWaiverViewModel {
        return LiabilityWaiverViewModel(p1.get())
    }
}
