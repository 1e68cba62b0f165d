/*
 * Resolves a LiabilityWaiverViewModel through Koin for a fragment, passing the stored qualifier,
 * owner factory and parameters through unchanged.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel

class LiabilityWaiverFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner lambda is passed on here, not called, so Koin decides when to call it; the
        // component must be a Fragment or the cast throws.
        return (fragment as androidx.fragment.app.Fragment).getViewModel<LiabilityWaiverViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
    }
}
