/*
 * Resolves ProfileScheduleViewModel through Koin for a fragment when invoked. It forwards the
 * qualifier, owner supplier and optional parameters it was constructed with.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileScheduleFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The callbacks object must be a Fragment or the cast throws ClassCastException. The owner
        // supplier picks which store keeps the instance.
        return (callbacks as androidx.fragment.app.Fragment).getViewModel<ProfileScheduleViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
    }
}
