/*
 * Resolves a SubscriberClientProfileViewModel for the given component through Koin, scoped to
 * whatever store the owner supplier returns at call time.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

public class ProfileFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * callbacks must be a Fragment or the cast throws ClassCastException; qualifier and parameters
     * pass through unchanged, so nulls mean the default definition with no parameters.
     */
    override fun invoke(): ViewModel =
        (callbacks as androidx.fragment.app.Fragment).getViewModel<SubscriberClientProfileViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
