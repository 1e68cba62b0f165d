/*
 * Supplies SubmitPendingProfileChangeIntention to Koin, constructed from one dependency resolved
 * out of the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.SubmitPendingProfileChangeIntention
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x93 : (Scope, ParametersHolder) -> SubmitPendingProfileChangeIntention {
    /**
     * The dependency's type comes from the constructor signature, and params stays unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SubmitPendingProfileChangeIntention =
        SubmitPendingProfileChangeIntention(
            scope.get()
        )
}
