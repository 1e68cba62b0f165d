/*
 * Gets ProfileWalletViewModel from Koin each time it is invoked, passing on the stored qualifier,
 * owner supplier and parameters unchanged.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ProfileWalletViewModel] through Koin.
 */
class ProfileWalletFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The component must be a Fragment, or this cast throws ClassCastException; the result is
     * typed as ViewModel, so callers cast it back.
     */
    override operator fun invoke(): ViewModel =
        (callbacks as androidx.fragment.app.Fragment).getViewModel<ProfileWalletViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
