/*
 * Resolves the MoreViewModel scoped to the fragment itself through Koin on invoke, forwarding the
 * stored qualifier and parameters.
 */
package com.weldaza.fma.feature.navigation

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import androidx.fragment.app.Fragment

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

class MoreFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: (() -> ViewModelOwner)?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The hard cast throws ClassCastException if callbacks is not a Fragment.
        val fragment = callbacks as Fragment
    // The default owner is the fragment, not its activity, so the instance is cleared with the
    // fragment.
    return fragment.getViewModel<MoreViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment, fragment) }, parameters)
    }
}
